package cn.pririrex.www.event;

/**
 * Play the video of a lottery draw from url.
 */
public class DigitLotteryPlayBackEvent {
    private final String url;

    public DigitLotteryPlayBackEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
