package com.ralsadex.tv.pq;

/**
 * PQ_ColorTmp_Type，不同的图像模式对应不同的COLOR_TEMP TABLE
 */
public enum EnColorTmpType {
    EN_COLOR_TMP_COOL,        //!< 表示色彩温度：冷色

    EN_COLOR_TMP_STANDARD,   //!< 表示色彩温度：标准(默认值)

    EN_COLOR_TMPE_WARM,       //!< 表示色彩温度：暖色

    EN_COLOR_TMP_PERSONAL,   //!< 表示色彩温度：用户设置(对应色温表格中的自定义CUSTOMER)

    EN_COLOR_TMP_CUSTOM_1,    ///<Custom 1

    EN_PQ_COLOR_TMP_STANDARD_TO_COOL1,	///< standrad to cool step 1
    EN_PQ_COLOR_TMP_STANDARD_TO_COOL2,	///< standrad to cool step 2
    EN_PQ_COLOR_TMP_STANDARD_TO_COOL3,	///< standrad to cool step 3
    EN_PQ_COLOR_TMP_STANDARD_TO_COOL4,	///< standrad to cool step 4
    EN_PQ_COLOR_TMP_STANDARD_TO_WARM1,	///< standrad to warm step 1
    EN_PQ_COLOR_TMP_STANDARD_TO_WARM2,	///< standrad to warm step 2
    EN_PQ_COLOR_TMP_STANDARD_TO_WARM3,	///< standrad to warm step 3
    EN_PQ_COLOR_TMP_STANDARD_TO_WARM4,	///< standrad to warm step 4
    /**
     * Marks the count of color temperature types and sits after the four cool steps and the four
     * warm steps; it is not itself a mode.
     */
    EN_PQ_COLOR_TMP_NUM,	///< PQ color temperature type num
}
