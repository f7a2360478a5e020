// Stand-in for the tvos picture manager (TV firmware, not on this host): keeps the picture-quality settings.
package tvos.tv.picture;

import android.content.Context;

import com.ralsadex.tvmanager.vo.EnPictureQualitySetting;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;

import java.util.EnumMap;
import java.util.Map;

public class TPictureManager {
    private static final TPictureManager INSTANCE = new TPictureManager();
    private final Map<EnPictureQualitySetting, Integer> mSettings = new EnumMap<>(EnPictureQualitySetting.class);

    public static TPictureManager getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized int getPictureQualitySetting(EnPictureQualitySetting setting) {
        Integer value = setting == null ? null : mSettings.get(setting);
        return value == null ? 50 : value;
    }

    public synchronized boolean setPictureQualitySetting(EnPictureQualitySetting setting, int value, EnTCLActCtrl act) {
        if (setting == null) {
            return false;
        }
        mSettings.put(setting, value);
        return true;
    }
}
