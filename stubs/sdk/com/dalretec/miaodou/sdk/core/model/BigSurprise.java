package com.dalretec.miaodou.sdk.core.model;

/** Stand-in for the Miaodou door SDK (not served): a surprise after opening; the app uses the type only. */
public class BigSurprise {
}
