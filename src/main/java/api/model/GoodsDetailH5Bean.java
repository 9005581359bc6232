/*
 * Model exposing a list of detail image strings through generated getters.
 */
package api.model;

import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class GoodsDetailH5Bean {
    private ArrayList<String> detailImages;
}
