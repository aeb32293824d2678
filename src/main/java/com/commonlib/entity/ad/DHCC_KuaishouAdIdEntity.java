package com.commonlib.entity.ad;

import com.commonlib.entity.DHCC_TencentAdIdEntity;

/**
 * 快手广告Id
 */
public class DHCC_KuaishouAdIdEntity extends DHCC_TencentAdIdEntity {
}
