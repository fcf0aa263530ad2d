package com.example.dhcommonlib.enums;

/** Stand-in for the camera SDK common library's file kinds (not served): a picture or a video. */
public enum DHFilesType {
	DHImage, DHVideo
}
