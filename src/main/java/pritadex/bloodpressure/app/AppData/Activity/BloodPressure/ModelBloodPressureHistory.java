/*
 * Holds one blood-pressure reading entirely as strings, so readers such as the history adapter and
 * the analysis fragment parse the date, stage and pressure values themselves.
 */
package pritadex.bloodpressure.app.AppData.Activity.BloodPressure;

public class ModelBloodPressureHistory {
    /**
     * Read by the adapter as slash-separated day, month and year fields.
     */
    private String date;
    private String time;
    private String systolic;
    private String diastolic;
    private String pulse;
    /**
     * An empty string hides the category label in the history row.
     */
    private String tag;
    private String id;
    private String showinchart;
    /**
     * A numeric string; values 1 to 6 select the stage label and color.
     */
    private String stage;

    public String getdate(){
        return date;
    }
    public void setdate(String n){
        this.date = n;
    }

    public void setpulse(String n){
        this.pulse = n;
    }
    public String getpulse(){
        return  pulse;
    }
    public void setstage(String n){
        this.stage = n;
    }
    public String getstage(){
        return  stage;
    }
    public String gettag(){
        return tag;
    }
    public void settag(String n){
        this.tag = n;
    }

    public String gettime(){
        return time;
    }
    public void settime(String n){
        this.time = n;
    }
    public String getsystolic(){
        return systolic;
    }
    public void setsystolic(String n){
        this.systolic = n;
    }
    public String getdiastolic(){
        return diastolic;
    }
    public void setdiastolic(String n){
        this.diastolic = n;
    }
    public String getId(){
        return  id;
    }
    public void setId(String n){
        this.id = n;
    }
    public String getshowinchart(){
        return  showinchart;
    }
    public void setshowinchart(String n){
        this.showinchart = n;
    }

    /**
     * The argument order starts with id and ends with stage, then showinchart, unlike the field
     * order, so callers must match this signature exactly.
     */
    public ModelBloodPressureHistory(String id,String date,String time,String systolic,String diastolic,String pulse, String tag,String stage,String showinchart) {
        this.date = date;
        this.time = time;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.tag = tag;
        this.id = id;
        this.stage = stage;
        this.showinchart = showinchart;
    }
}
