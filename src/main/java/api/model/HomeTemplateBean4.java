/*
 * Same shape as the top-and-bottom template holder, plus a list of result items whose element type
 * is chosen by the caller through T.
 */
package api.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeTemplateBean4<T> implements Serializable{

    private static final long serialVersionUID = -3777605399165608469L;

    private int template;
    private HomeTemplateTopBean top;

    private HomeTemplateBottomBean bottom;
    private List<T> result;
}
