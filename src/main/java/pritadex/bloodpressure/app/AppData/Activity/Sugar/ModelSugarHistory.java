/*
 * Holds one blood sugar reading as plain strings, with a getter and setter per field and a
 * constructor that fills all eight.
 */
package pritadex.bloodpressure.app.AppData.Activity.Sugar;

public class ModelSugarHistory {
    /**
     * Every value is kept as text; the adapter and the analysis screen parse sugar as a float and
     * stage and status as ints, so those must hold numeric strings.
     */
    private String date, time, sugar, tag, status, id;

    private String showinchart, stage;

    // below are the parameters of the
    // modal class of our sugar page.
    public String getdate() {
        return date;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public String getshowinchart() {
        return showinchart;
    }

    public void setshowinchart(String showinchart) {
        this.showinchart = showinchart;
    }


    public void setstage(String stage) {
        this.stage = stage;
    }

    public String getstage() {
        return stage;
    }


    public void setstatus(String status) {
        this.status = status;
    }

    public String getstatus() {
        return status;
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

    public String getsugar() {
        return sugar;
    }

    public void setsugar(String sugar) {
        this.sugar = sugar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    // constructor class for our sugar modal class.
    public ModelSugarHistory(String id, String date, String time, String sugar, String tag, String stage, String status, String showinchart) {
        // Arguments arrive as id, date, time, sugar, tag, stage, status, showinchart; stage comes
        // before status here, so callers must not swap the two.
        this.date = date;
        this.time = time;
        this.sugar = sugar;
        this.tag = tag;
        this.status = status;
        this.showinchart = showinchart;

        this.id = id;
        this.stage = stage;
    }

}
