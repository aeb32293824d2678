package com.commonlib.entity;

/**
 * 穿山甲广告Id
 */
public class DHCC_PangolinAdIdEntity extends DHCC_TencentAdIdEntity {
}
