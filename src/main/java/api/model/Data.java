package api.model;

import java.io.Serializable;

import javaBean.ConfigInfo;

/**
 * What /config/all returns: the app's config.
 */
@lombok.Data
public class Data implements Serializable {
    private ConfigInfo config;
}
