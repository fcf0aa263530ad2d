package com.tencent.tauth;

/** Stand-in for the QQ SDK (not served): the type only; the app holds an unused field of it. */
public class Tencent {
}
