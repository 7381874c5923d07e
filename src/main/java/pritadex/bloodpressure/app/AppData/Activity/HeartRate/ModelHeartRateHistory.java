/*
 * Holds one heart-rate reading entirely as strings: id, date, time, rate, tag, stage and a
 * show-in-chart value, each with a plain getter and setter.
 */
package pritadex.bloodpressure.app.AppData.Activity.HeartRate;

public class ModelHeartRateHistory {

    private String date;
    private String time;
    private String heartrate;
    private String tag;
    private String showinchart;
    private String id;
    private String stage;

    public String getdate() {
        return date;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public void setstage(String stage) {
        this.stage = stage;
    }

    public String getstage() {
        return stage;
    }

    public String getshowinchart() {
        return showinchart;
    }

    public void setshowinchart(String showinchart) {
        this.showinchart = showinchart;
    }

    public String gettag() {
        return tag;
    }

    public void settag(String tag) {
        this.tag = tag;
    }


    public String gettime() {
        return time;
    }

    public void settime(String time) {
        this.time = time;
    }

    public String getheartrate() {
        return heartrate;
    }

    public void setheartrate(String heartrate) {
        this.heartrate = heartrate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Arguments come in the order id, date, time, heartrate, tag, stage, showinchart, which
     * differs from the field order. The adapter and analysis screen expect date as day/month/year,
     * stage as an integer string and heartrate as a numeric string, and treat an empty tag as no
     * category.
     */
    public ModelHeartRateHistory(String id, String date, String time, String heartrate, String tag, String stage, String showinchart) {

        this.date = date;
        this.time = time;
        this.heartrate = heartrate;
        this.tag = tag;
        this.showinchart = showinchart;
        this.id = id;
        this.stage = stage;

    }


}
