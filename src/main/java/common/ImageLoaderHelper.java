package common;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoaderHelper {

    public static DisplayImageOptions buildDisplayOptions(int placeholder) {
        return DisplayOptions.buildDisplayOptions(placeholder);
    }
}
