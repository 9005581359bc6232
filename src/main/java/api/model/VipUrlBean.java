package api.model;

import java.io.Serializable;
import lombok.Data;

/**
 * The link /vip/generateUrl makes for a VIP goods item.
 */
@Data
public class VipUrlBean implements Serializable {
    private String url;
}
