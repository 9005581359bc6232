/*
 * Plain data holder with public mutable fields and no methods, grouping record values with device
 * details such as screen size and model.
 */
package f;

public class RecordInfo {
    public String name;
    public String path;
    public int level;
    public int flags;
    public String id;
    public int size;
    public int index;
    public String packageName;
    public String macAddress;
    public int screenWidth;
    public int screenHeight;
    public String systemInfo;
    public String deviceInfo;
    public String modelName;
}
