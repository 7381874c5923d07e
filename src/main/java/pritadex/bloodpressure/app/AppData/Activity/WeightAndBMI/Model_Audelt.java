/*
 * Holds one row of a BMI category table filled by Gson, where each @SerializedName key maps a JSON
 * field to the matching private field. The row has an integer age, one range text per category
 * from very severely underweight through obese class III, and a bmiRange text. Fields have only
 * getters, so values come solely from deserialisation; a missing key leaves its string null and
 * age at 0.
 */
package pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI;

import com.google.gson.annotations.SerializedName;

public class Model_Audelt {
    @SerializedName("age")
    private int age = 0;

    @SerializedName("severelyUnderweight")
    private String severelyUnderweight;

    @SerializedName("underweight")
    private String underweight;

    @SerializedName("normal")
    private String normal;

    @SerializedName("overweight")
    private String overweight;

    @SerializedName("obeseClassI")
    private String obeseClassI;

    @SerializedName("bmiRange")
    private String bmiRange;

    public String getNormal() {
        return normal;
    }

    public String getVerySeverelyUnderweight() {
        return verySeverelyUnderweight;
    }

    /**
     * Declared after its getter; declaration order has no effect on Gson's key-to-field mapping.
     */
    @SerializedName("verySeverelyUnderweight")
    private String verySeverelyUnderweight;

    public String getObeseClassI() {
        return obeseClassI;
    }

    public String getSeverelyUnderweight() {
        return severelyUnderweight;
    }

    public String getBmiRange() {
        return bmiRange;
    }

    public String getObeseClassIII() {
        return obeseClassIII;
    }

    public String getOverweight() {
        return overweight;
    }

    public int getAge() {
        return age;
    }

    @SerializedName("obeseClassIII")
    private String obeseClassIII;


    public String getUnderweight() {
        return underweight;
    }

    public String getObeseClassII() {
        return obeseClassII;
    }

    @SerializedName("obeseClassII")
    private String obeseClassII;



}
