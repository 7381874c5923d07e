/*
 * An immutable holder: the constructor sets every field once and the class has no setters, so one
 * instance can be shared between lists. The getters use lowercase names that match the fields.
 */
package pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI;

/**
 * One BMI band of R.array.weight_status_list for one age bucket: its label, its bounds, its
 * marker image and the row's number, which is the stage saved with a record.
 */
public class BodyStatusModel {
    private String statustype;
    private int minvalue, maxvalue, lowvalue, highvalue, image, id;

    public BodyStatusModel(String statustype, int minvalue, int maxvalue, int lowvalue, int highvalue, int image, int id) {
        this.statustype = statustype;
        this.minvalue = minvalue;
        this.maxvalue = maxvalue;
        this.lowvalue = lowvalue;
        this.highvalue = highvalue;
        this.image = image;
        this.id = id;
    }

    public String getstatustype() {
        return statustype;
    }

    public int getminvalue() {
        return minvalue;
    }

    public int getmaxvalue() {
        return maxvalue;
    }

    public int getid() {
        return id;
    }
}
