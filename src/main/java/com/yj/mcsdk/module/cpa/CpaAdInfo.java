package com.yj.mcsdk.module.cpa;

import java.io.Serializable;

/** A CPA task promoted by an ad slot. */
public class CpaAdInfo implements Serializable {
}
