package com.syroto.yihome.activity.openclose.bean;

import com.syroto.yihome.http.model.BaseInfo;

/** An answer that carries nothing beyond success, code and message. */
public class KmgmZYFHBean extends BaseInfo {
}
