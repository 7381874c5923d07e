/*
 * Plain mutable record for one weight/BMI entry. Every value, numbers included, is held as a
 * String, so readers parse it themselves: the history adapter parses stage and age as ints, and
 * the analysis fragment parses weight and bmi as floats. Any non-numeric text in those fields
 * throws when they are read. Accessors mostly use lowercase names after get/set; getId, setId and
 * getAge are the exceptions.
 */
package pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI;

public class NewModelWeightBMIHistory {
    /**
     * stage is the category number the adapter maps to a label and colour. tag may be an empty
     * string to hide the row's category view. showinchart is only stored and returned here.
     */
    private String date, time, weight,height,bmi,tag,id,stage,age,gender,showinchart;

    public String getdate() {
        return date;
    }

    public String getshowinchart() {
        return showinchart;
    }

    public void setshowinchart(String showinchart) {
        this.showinchart = showinchart;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public void setbmi(String bmi) {
        this.bmi = bmi;
    }

    public String getbmi() {
        return bmi;
    }

    public void setstage(String stage) {
        this.stage = stage;
    }

    public String getstage() {
        return stage;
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

    public String getweight() {
        return weight;
    }

    public void setweight(String weight) {
        this.weight = weight;
    }

    public String getheight() {
        return height;
    }

    public void setheight(String height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getAge() {
        return age;
    }

    public void setage(String age) {
        this.age = age;
    }
    public String getgender() {
        return gender;
    }

    public void setgender(String gender) {
        this.gender = gender;
    }
    /**
     * Argument order differs from field declaration order: id comes first, then date through
     * showinchart, so callers must pass the id before the date.
     */
    public NewModelWeightBMIHistory(String id, String date, String time, String weight,String height,String bmi,String tag,String stage,String age,String gender,String showinchart) {
        this.date = date;
        this.time = time;
        this.weight = weight;
        this.height = height;
        this.bmi = bmi;
        this.tag = tag;
        this.id = id;
        this.stage = stage;
        this.age = age;
        this.gender = gender;
        this.showinchart = showinchart;
    }
}
