package api.model;

import java.io.Serializable;
import lombok.Data;

/**
 * The rebate link /yiqifa/generateUrl makes for a mall page.
 */
@Data
public class FanliConvertUrlBean implements Serializable {
    private String url;
}
