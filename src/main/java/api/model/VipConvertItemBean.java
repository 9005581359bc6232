package api.model;

import java.io.Serializable;
import lombok.Data;

/**
 * What /vip/getItemById returns: the buy tip of the item and its links.
 */
@Data
public class VipConvertItemBean implements Serializable {
    private JumpTipBean item;
    private VipUrlBean urls;
}
