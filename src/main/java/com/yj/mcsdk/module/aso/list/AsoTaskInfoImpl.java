package com.yj.mcsdk.module.aso.list;

/** An ASO task as the server sends it. */
public class AsoTaskInfoImpl extends AsoTaskInfo {
}
