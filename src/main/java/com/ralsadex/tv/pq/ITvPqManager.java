package com.ralsadex.tv.pq;

import java.util.List;

/**
 * @hide
 */
public interface ITvPqManager {
    /**
     * Callbacks registered here receive picture mode events through TvPqCallback.onEvent.
     */
    public boolean addCallback(TvPqCallback callback);

    public boolean removeCallback(TvPqCallback callback);

    /**设置PictureMode
     *
     * @param pictureMode: picture mode type
     *        fieldType: 只支持EN_PICTURE_MODE_FIELD_SUB,EN_PICTURE_MODE_FIELD_GLOBAL
     * @return boolean
     * @see #getPictureMode
     */
    public boolean setPictureMode(int windowId, int pictureMode, EnPicModeFieldType fieldType, EnTclActType actType);

    /**获取当前正在使用的图像模式
     *
     * @return pictureMode
     *         失败返回-1
     * @see #setPictureMode
     *      setGamePictureModeType
     */
    public int getPictureMode();

    /**设置图像模式Type
     *
     * @param pictureType: picture mode type
     * @return boolean
     * @see #getPictureType
     */
    public boolean setPictureType(int windowId, EnApplyType enApplyType, int pictureType, EnTclActType actType);

    /**获取图像模式Type
     *
     * @return pictureType
     *         失败返回-1
     * @see #setPictureType
     */
    public int getPictureType(int windowId);

    /**获取默认值
     *
     * @param windowId:window ID;
     * @param pictureMode: picture mode type
     *        itemType: picture mode item type
     * @return defaultValue
     *         失败返回-1
     */
    public int getDefaultData(int windowId, int pictureMode, TvPqFuncType itemType);

    /**恢复默认值
     *
     * @param resetType: reset function type,refer to EnResetFunctionType
     * @return boolean
     */
    public boolean resetPQFunction(EnResetFunctionType resetType);

    /**设置亮度
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     *        value: brightness value,range:[0,100]
     * @return boolean
     * @see #getBrightness
     */
    public boolean setBrightness(int windowId, EnApplyType enApplyType, int value, EnTclActType actType);
    /**获取亮度
     *
     * @return brightness value,range:[0,100]
     *         失败返回-1
     * @see #setBrightness
     */
    public int getBrightness(int windowId);

    /**设置对比度
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     *        value: contrast value,range:[0,100]
     * @return boolean
     * @see #getContrast
     */
    public boolean setContrast(int windowId, EnApplyType enApplyType, int value, EnTclActType actType);
    /**获取对比度
     *
     * @return contrast value,range:[0,100]
     *         失败返回-1
     * @see #setContrast
     */
    public int getContrast(int windowId);

    /**设置色度
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     *        value: hue value,range:[0,100]
     * @return boolean
     * @see #getHue
     */
    public boolean setHue(int windowId, EnApplyType enApplyType, int value, EnTclActType actType);
    /**获取色度
     *
     * @return hue value,range:[0,100]
     *         失败返回-1
     * @see #setHue
     */
    public int getHue(int windowId);

    /**设置饱和度
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     *        value: saturation value,range:[0,100]
     * @return boolean
     * @see #getSaturation
     */
    public boolean setSaturation(int windowId, EnApplyType enApplyType, int value, EnTclActType actType);
    /**获取饱和度
     *
     * @return saturation value,range:[0,100]
     *         失败返回-1
     * @see #setSaturation
     */
    public int getSaturation(int windowId);

    /**设置锐度
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     *        value: sharpness value,range:[0,100]
     * @return boolean
     * @see #getSharpness
     */
    public boolean setSharpness(int windowId, EnApplyType enApplyType, int value, EnTclActType actType);
    /**获取锐度
     *
     * @return sharpness value,range:[0,100]
     *         失败返回-1
     * @see #setSharpness
     */
    public int getSharpness(int windowId);

    /**设置色彩增强
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     *        value: color enhance value
     * @return boolean
     * @see #getColorEnhance
     */
    public boolean setColorEnhance(int windowId, EnApplyType enApplyType, int value, EnTclActType actType);
    /**获取色彩增强
     *
     * @return color enhance value
     *         失败返回-1
     * @see #setColorEnhance
     */
    public int getColorEnhance(int windowId);

    /**设置暗部增强
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     *        value: dark enhance value
     * @return boolean
     * @see #getDarkEnhance
     */
    public boolean setDarkEnhance(int windowId, EnApplyType enApplyType, int value, EnTclActType actType);
    /**获取暗部增强
     *
     * @return dark enhance value
     *         失败返回-1
     * @see #setDarkEnhance
     */
    public int getDarkEnhance(int windowId);

    /**设置低蓝光
     *
     * @param windowId:window ID;
     * @param value: low blue ray value
     * @return boolean
     * @see #getLowBlueRay
     */
    public boolean setLowBlueRay(int windowId, int value, EnTclActType actType);
    /**获取低蓝光
     *
     * @return low blue ray value
     *         失败返回-1
     * @see #setLowBlueRay
     */
    public int getLowBlueRay(int windowId);

    /**设置色彩空间模式
     *
     * @param windowId:window ID;
     *        enApplyType: db apply type
     *        mode: color space mode
     * @return boolean
     * @see #getColorSpaceMode
     */
    public boolean setColorSpaceMode(int windowId, EnApplyType enApplyType, int mode, EnTclActType actType);
    /**获取色彩空间模式
     *
     * @return color space mode
     *         失败返回-1
     * @see #setColorSpaceMode
     */
    public int getColorSpaceMode(int windowId);


    /**设置Ex-ycc
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     * @param value: enable or disable 0 or 1
     * @return boolean
     * @see #getDeContour
     */
    public boolean setDeContour(int windowId, EnApplyType enApplyType, int value, EnTclActType actType);
    /**获取Ex-ycc
     *
     * @return de-contour value
     *         失败返回-1
     * @see #setDeContour
     */
    public int getDeContour(int windowId);

    /**设置动态tone mapping
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     * @param value: enable or disable 0 or 1
     * @return boolean
     * @see #getDynamicToneMapping
     */
    public boolean setDynamicToneMapping(int windowId, EnApplyType enApplyType, int value, EnTclActType actType);
    /**获取动态tone mapping
     *
     * @return dynamic tone mapping value
     *         失败返回-1
     * @see #setDynamicToneMapping
     */
    public int getDynamicToneMapping(int windowId);
    /**设置色彩空间数据
     *
     * @param windowId:window ID;
     *        enApplyType: db apply type
     *        mode: color space mode
     *        colorData: color gain data,range:[0,100]
     *        channelIndex: color gain channel index
     * @return boolean
     * @see #getColorSpaceData
     */
    public boolean setColorSpaceData(int windowId, EnApplyType enApplyType, int ToF,
                                     VideoColorInfo colorData, int channelIndex, EnTclActType actType);
    /**获取色彩空间数据
     *
     * @return color space data
     *         失败返回null
     * @see #setColorSpaceData
     */
    public VideoColorInfo getColorSpaceData(int windowId, int ToF, int channelIndex);

    /**设置白平衡增益
     *
     * @param windowId:window ID;
     *        enApplyType: db apply type
     *        gainData: video color info,包含rGain，gGain，bGain
     *        主要用于ISF模式下的白平衡调整
     * @return boolean
     * @see #getWhiteBalanceGain
     */
    public boolean setWhiteBalanceGain(int windowId, EnApplyType enApplyType, VideoColorInfo gainData, EnTclActType actType);
    /**获取白平衡增益
     *
     * @return 失败返回null
     * @see #setWhiteBalanceGain
     */
    public VideoColorInfo getWhiteBalanceGain(int windowId);

    /**设置白平衡偏移值
     *
     * @param windowId:window ID;
     *        enApplyType: db apply type
     *        offsetData: video color info,包含rOffset，gOffset，bOffset
     *        主要用于ISF模式下的白平衡调整
     * @return boolean
     * @see #getWhiteBalanceOffset
     */
    public boolean setWhiteBalanceOffset(int windowId, EnApplyType enApplyType, VideoColorInfo offsetData, EnTclActType actType);
    /**获取白平衡偏移值
     *
     * @return 失败返回null
     * @see #setWhiteBalanceOffset
     */
    public VideoColorInfo getWhiteBalanceOffset(int windowId);

    /**设置色温
     *
     * @param windowId:window ID;
     *        enApplyType: db apply type
     *        mode: color temperature mode
     * @return boolean
     * @see #getColorTemperature
     */
    public boolean setColorTemperature(int windowId, EnApplyType enApplyType, EnColorTmpType mode, EnTclActType actType);
    /**获取色温
     *
     * @param windowId:window ID;
     * @return color temperature mode
     *         失败返回-1
     * @see #setColorTemperature
     */
    public int getColorTemperature(int windowId);

    /**设置MEMC配置
     *
     * @param windowId:window ID;
     *        enApplyType: db apply type
     *        mode: memc mdoe
     * @return boolean
     * @see #getMemcConfig
     */
    public boolean setMemcConfig(int windowId, EnApplyType enApplyType, EnPqMemcType mode, EnTclActType actType);

    /**获取MEMC配置
     *
     * @param windowId:window ID;
     * @return memc mode
     *         失败返回-1
     * @see #setMemcConfig
     */
    public int getMemcConfig(int windowId);

    /**设置自定义Gamma Curve数据:亮度，对比度，饱和度，色度，Gamma
     *
     * @param enApplyType: db apply type
     *        curveData: curve data list,STRU_VideoColorInfo中包含三个色彩分量:rGain,gGain,bGain
     *        curveCnt: the point count in the list = 65
     * @return boolean
     * @see #getCustGammaCurveData
     */
    public boolean setCustGammaCurveData(EnApplyType enApplyType, List<VideoColorInfo> curveData,
                                         int curveCnt, EnTclActType actType);
    /**
     * The Ipq variant takes no apply scope, unlike setCustGammaCurveData.
     */
    public boolean setIpqCustGammaCurveData(List<VideoColorInfo> curveData,
                                         int curveCnt, EnTclActType actType);
    /**获取自定义Gamma Curve数据
     *
     * @return curve data list
     *         失败返回null
     * @see #setCustGammaCurveData
     */
    public List<VideoColorInfo> getCustGammaCurveData();
    /**
     * This pairs with setIpqCustGammaCurveData and is separate from getCustGammaCurveData.
     */
    public List<VideoColorInfo> getIpqCustGammaCurveData();

    /**获取自定Curve亮度点
     *
     * @return point value
     *         失败返回-1
     */
    public int getCustGammaPoints();

    /**设置使能自定义Curve亮度点
     *
     * @param enApplyType: db apply type
     *        enableValue: = 0 或 1
     * @return boolean
     * @see #getCustGammaCurveEnable
     */
    public boolean setCustGammaCurveEnable(EnApplyType enApplyType, int enableValue, EnTclActType actType);
    /**获取是否使能自定Curve亮度点
     *
     * @return 1 enable; 0 disable
     *         失败返回-1
     * @see #setCustGammaCurveEnable
     */
    public int getCustGammaCurveEnable();

    /**设置Gamma等级
     *
     * @param enApplyType: db apply type
     *        gamma等级(0,1,2,3,4)
     * @return boolean
     * @see #getGammaLevel
     */
    public boolean setGammaLevel(EnApplyType type, int value, EnTclActType actType);

    /**获取Gamma等级
     *
     * @return gamma 等级(0,1,2,3,4)
     *         失败返回-1
     * @see #setGammaLevel
     */
    public int getGammaLevel();

    /**重置Gamma Curve数据
     *
     * @return boolean
     */
    public boolean reinitGamma();

    /**设置Black Stretch
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     * @param value: black stretch value
     * @return boolean
     * @see #getBlackStretch
     */
    public boolean setBlackStretch(int windowId, EnApplyType type, int value, EnTclActType actType);
    /**获取Black Stretch
     *
     * @return black stretch value
     *         失败返回-1
     * @see #setBlackStretch
     */
    public int getBlackStretch(int windowId);

    /**设置Blue Stretch
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     * @param value: blue stretch value
     * @return boolean
     * @see #getBlueStretch
     */
    public boolean setBlueStretch(int windowId, EnApplyType type, int value, EnTclActType actType);
    /**获取Blue Stretch
     *
     * @return blue stretch value
     *         失败返回-1
     * @see #setBlueStretch
     */
    public int getBlueStretch(int windowId);

    /**设置dynamic contrast
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     * @param value: dynamic contrast value
     * @return boolean
     * @see #getDynamicContrast
     */
    public boolean setDynamicContrast(int windowId, EnApplyType type, int value, EnTclActType actType);
    /**获取dynamic contrast
     *
     * @return dynamic contrast value
     *         失败返回-1
     * @see #setDynamicContrast
     */
    public int getDynamicContrast(int windowId);

    /**设置MPEG NR
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     * @param value: mpeg nose value
     *
     * @return boolean
     * @see #getMpegNR
     */
    public boolean setMpegNR(int windowId, EnApplyType type, int value, EnTclActType actType);
    /**获取MPEG NR
     *
     * @return mpeg noise
     *         失败返回-1
     * @see #setMpegNR
     */
    public int getMpegNR(int windowId);

    /**设置NR
     *
     * @param windowId:window ID;
     * @param enApplyType: db apply type
     * @param value: nr value 0 auto, 1 low, 2 middle, 3 high
     *
     * @return boolean
     * @see #getNR
     */
    public boolean setNR(int windowId, EnApplyType type, int value, EnTclActType actType);
    /**获取NR
     *
     * @return nr value
     *         失败返回-1
     * @see #setNR
     */
    public int getNR(int windowId);

    /**设置FAC worm mode
     *
     * @param mode
     * @return boolean
     */
    public boolean setFacWarmMode(int mode);

    /**设置FAC pmode
     *
     * @param mode
     * @return boolean
     */
    public boolean setFacPMode(int mode);

    /**设置Motion Clarity
     *
     * @param windowId:window ID;
     * @param type  db apply type
     * @param value motion clarity value
     *
     * @return boolean
     * @see #getMotionClarity
     */
    public boolean setMotionClarity(int windowId, EnApplyType type, int value, EnTclActType actType);
    /**获取Motin Clarity
     *
     * @return Motion Clarity
     *         失败返回-1
     * @see #setMotionClarity
     */
    public int getMotionClarity(int windowId);

    /**设置dolby apo enable
     *
     * @param windowId:window ID;
     * @param type  db apply type
     * @param value 0 disable; 1 enable
     *
     * @return boolean
     * @see #getDolbyApoEnable
     */
    public boolean setDolbyApoEnable(int windowId, EnApplyType type, int value, EnTclActType actType);
    /**获取Dolby apo enable
     *
     * @return 0 diable; 1 enable
     *         失败返回-1
     * @see #setDolbyApoEnable
     */
    public int getDolbyApoEnable(int windowId);

    /**设置GAME Picute Mode Type
     *
     * @param windowId:window ID;
     * @param value native:0, game:1
     *
     * @return boolean
     * @see #getGamePicutreModeType
     */
    public boolean setGamePictureModeType(int windowId, int value, EnTclActType actType);
    /**获取GAME Picute Mode Type
     *
     * @return native 0 ; game 1
     *         失败返回-1
     * @see #setGamePictureModeType
     */
    public int getGamePicutreModeType(int windowId);

    /**
     * Like the other getters in this interface, this returns an int value.
     */
    public int getAipqEnable(int windowId);
    public boolean setAipqEnable(int windowId, EnApplyType type, int value, EnTclActType actType);

    public int getSdr2Hdr(int windowId);
    public boolean setSdr2Hdr(int windowId, EnApplyType type, int value, EnTclActType actType);

    public int getVideoReferenceStandard(int windowId);
    /**
     * The value is a typed enum rather than an int, and the implementation decides how it maps to
     * the stored value.
     */
    public boolean setVideoReferenceStandard(int windowId,
                                             EnApplyType type,
                                             TvPqManager.EnVideoReferenceStandard value,
                                             EnTclActType actType);

    public boolean setHDRToneMappingAdjust(int windowId, EnApplyType type, int value, EnTclActType actType);
    public int getHDRToneMappingAdjust(int windowId);
    public int getVideoEOTFMode(int windowId);
    /**
     * The EOTF mode is set through an enum but read back by getVideoEOTFMode as an int.
     */
    public boolean setVideoEOTFMode(int windowId, EnApplyType type, TvPqManager.EnVideoEotfMode value, EnTclActType actType);

    /**获取视频参数
     *
     * @param windowId windows id
     * @return 视频信号参数
     */
    public TvVideoInfo getTvVideoInfo(int windowId);

    /**获取 dlg mode
     *
     * @return dlg mode (0--auto, 1--on, 2--off)
     *
     */
    public int getDLGMode(int windowId);

    /**设置 dlg mode
     *
     * @param mode dlg mode
     * @return boolean
     *
     */
    public boolean setDLGMode(int windowId, int mode, EnTclActType actType);

    /**设置AllM mode
     * @param inputSource: input source ID, 0 hdmi1° 1 hdmi2
     * @param value: 0 disable, 1 enable
     * @return 0 diable; 1 enable
     *         失败返回-1
     */
    public boolean setALLMMode(int inputSource, int mode, int value);
    /**获取AllM mode
     * @param inputSource: input source ID, 0 hdmi1° 1 hdmi2
     * @return 0 diable; 1 enable
     *         失败返回-1
     */
    public int getALLMMode(int inputSource);

    /*lowlatency mode*/
    /**获取lowlatency mode
     * @param windowId
     * @return lowlatency mode (0--auto mode, 1--low latency mode)
     */
    public int getLowlantency(int windowId);

    /**设置lowlatency mode
     * @param windowId
     * @param mode lowlantency mode
     * @return boolean
     */
    public boolean setLowlantency(int windowId, EnApplyType type, int mode, EnTclActType actType);

    /*GamePicureMode*/
    /**设置游戏模式（游戏模式、分辨率）
     * @param inputSource: 输入源
     * @param value game mode value: bit3:bit2:bit1:bit0; bit[3:2] gamemode, bit[1:0] allm
     * @ bit[3:2] gamemode value:0 off,1 on; bit[1:0] allm 0 off
     * @ gamemode on, allm off; eg value=4 gamemode on，allm on; eg value=7 gamemode on 4k120hz; eg value=10 gamemode on vrr;
     * @return true 成功；false 失败
     */
    public boolean setGameModeConfig(TvPqManager.EnInputSource inputSource, int value, EnTclActType actType);

    /**获取游戏模式（游戏模式、分辨率）
     * @param inputS0urce: 输入源
     * @return game mode value
     *         失败返回-1
     * @ gamemode on, allm off; eg value=4 gamemode on，allm on; eg value=7 gamemode on 4k120hz; eg value=10 gamemode on vrr;
     */
    public int getGameModeConfig(TvPqManager.EnInputSource inputS0urce);

    /*dolby game mode*/
    /**获取dolby mode
     * @return dolby mode
     */
    public int getDolbyGameStatus(int windowId);

    /*VRR Mode*/
    public int getVRRMode(int windowId);
    /**
     * This takes a raw mode and value with no apply scope or action type, so unlike most setters
     * it gives no choice between executing and saving.
     */
    public boolean setVRRMode(int windowId, int mode, int value);
    /**
     * This returns the refresh rate as a float, unlike every other getter here.
     */
    public float getVrrRefreshRate();

    /*RGBSensor Mode*/
    public int getRgbSensor(int windowId);
    /**
     * This follows the usual pattern of window, apply scope, value and action.
     */
    public boolean setRgbSensor(int windowId, EnApplyType type, int value, EnTclActType actType);

    public int getRgbContentAdpt(int windowId);
    public boolean setRgbContentAdpt(int windowId, EnApplyType type, int value, EnTclActType actType);

    public boolean setRGBMode(int windowId, EnApplyType type, int value, EnTclActType actType);
    public int getRGBMode(int windowId);

    public int getCustWhiteBalanceEnable(int windowId);
    public boolean setCustWhiteBalanceEnable(int windowId, EnApplyType type, int value, EnTclActType actType);

    public int getLedMotionClarity(int windowId);
    public boolean setLedMotionClarity(int windowId, EnApplyType type, int value, EnTclActType actType);

    /**
     * Demo mode is read and written as an enum, and the setter takes no action type.
     */
    public TvPqManager.EnPQDemoMode getPQDemoMode(int windowId);
    public boolean setPQDemoMode(int windowId, TvPqManager.EnPQDemoMode demoMode);

    /*AutoLowLatcy Mode*/
    public int getDDMMode(int windowId);
    /**
     * DDM mode has no apply scope and always goes through the given action type.
     */
    public boolean setDDMMode(int windowId, int mode, EnTclActType actType);

    /**
     * The input color format is set as an enum but read back by getInputColorFormat as an int.
     */
    public boolean setInputColorFormat(int windowId, TvPqManager.EnInputColorFormat inputColorFormat, EnTclActType actType);
    /* get input source information */
    public int getInputColorFormat(int windowId);

    /**
     * The input color range is set as an enum but read back by getInputColorRange as an int.
     */
    public boolean setInputColorRange(int windowId, TvPqManager.EnInputColorRange inputColorRange, EnTclActType actType);
    public int getInputColorRange(int windowId);

    /**
     * The five-point curve is addressed by item alone, with no window or picture mode argument.
     */
    public VideoAdjustment getPQ5PointCurve(EnPqFivePointType item);
    /**
     * Pass one of the six real items; EN_PQ_FIVE_POINT_MAX is only the count.
     */
    public boolean setPQ5PointCurve(EnPqFivePointType item, VideoAdjustment adjustment);

    /**
     * Use this check before calling an optional feature setter.
     */
    public boolean getFunctionIsSupport(TvPqManager.EnFunctionSupportType functionType);

    /**
     * The mode argument here is not a windowId, even though it takes that position in other
     * getters.
     */
    public int get24p(int mode);//AUTO or ON
    /**
     * The first argument is a mode, not a window id.
     */
    public boolean set24p(int mode, EnApplyType type, int value, EnTclActType actType);

    /**
     * The blur and judder getters return int values, like the other getters.
     */
    public int getMemcBlur(int windowId);
    public boolean setMemcBlur(int windowId, EnApplyType type, int value, EnTclActType actType);
    public int getMemcJudder(int windowId);
    public boolean setMemcJudder(int windowId, EnApplyType type, int value, EnTclActType actType);

}
