package cn.pririrex.www.event;

/**
 * RxBus event: the page at pos of a pager was selected.
 */
public class OnPageSelectedEvent {
    private int pos;

    public OnPageSelectedEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
