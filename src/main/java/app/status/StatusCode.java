/*
 * Defines a fixed set of initialization status constants, each tied to an integer code, and maps a
 * raw code back to its shared constant.
 */
package app.status;

/**
 * 状态码
 */
public class StatusCode {

    /**不向外暴露构造方法*/
    StatusCode(int code, String label) {
        this.code = code;
    }

    private int code;

    /**未初始化*/
    public static final StatusCode VALUE_ONE = new StatusCode(1, "未初始化");
    /**正在初始化*/
    public static final StatusCode VALUE_TWO = new StatusCode(2, "正在初始化");
    /**初始化成功*/
    public static final StatusCode VALUE_ZERO = new StatusCode(0, "初始化成功");
    /**初始化失败*/
    public static final StatusCode VALUE_MINUS_ONE = new StatusCode(-1, "初始化失败");
    /**初始化错误*/
    public static final StatusCode VALUE_MINUS_TWO = new StatusCode(-2, "初始化错误");

    /**
     * Returns one of the shared static instances, so callers can compare results by identity; any
     * unlisted code, such as 5, falls to the default and yields VALUE_ONE (code 1, "未初始化").
     */
    public static StatusCode fromCode(int code) {
        switch (code) {
            case 0:
                return VALUE_ZERO;
            case 1:
                return VALUE_ONE;
            case 2:
                return VALUE_TWO;
            case -1:
                return VALUE_MINUS_ONE;
            case -2:
                return VALUE_MINUS_TWO;
            default:
                return VALUE_ONE;
        }
    }

    public int getCode() {
        return code;
    }
}
