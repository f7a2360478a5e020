/*
 * MEMC modes taken by setMemcConfig; declaration order fixes each ordinal, OFF being 0.
 */
package com.ralsadex.tv.pq;

public enum EnPqMemcType {

    EN_PQ_MEMC_OFF,
    EN_PQ_MEMC_LOW,
    EN_PQ_MEMC_MID,
    EN_PQ_MEMC_HIGH,
    EN_PQ_MEMC_CUSTOME,
    EN_PQ_MEMC_24PFILM,
    EN_PQ_MEMC_MAX,
}
