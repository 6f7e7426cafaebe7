package cn.pririrex.www.event;

/**
 * An indicator item of the number-lottery page was picked; object is the item picked.
 */
public class MainNumberLotteryIndicatorEvent {
    private Object object;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
