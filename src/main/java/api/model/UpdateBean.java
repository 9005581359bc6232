package api.model;

import java.io.Serializable;
import lombok.Data;

/**
 * What /config/check returns: the new version, or no url when the app is up to date.
 */
@Data
public class UpdateBean implements Serializable {
    private String title;
    private String content;
    private String url;
}
