package cn.pririrex.www.event;

/**
 * The match recommendations of another date were asked for.
 */
public class GetMatchRecommendData {
    private String date;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
