package ui;

/**
 * An EventBus message between the goods detail parts and the home page: a key naming what
 * happened and an optional value.
 */
public class GoodsDetailEvent {
    private final String key;
    private final Object data;

    public GoodsDetailEvent(String key) {
        this(key, null);
    }

    public GoodsDetailEvent(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return key;
    }

    public Object getData() {
        return data;
    }
}
