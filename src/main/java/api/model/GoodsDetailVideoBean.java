/*
 * Carries a video url and img; Gson binds both by field name, needing no annotation.
 */
package api.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class GoodsDetailVideoBean implements Serializable {
    private static final long serialVersionUID = 8713268722670845668L;
    private String url;
    private String img;
}
