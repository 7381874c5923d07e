/*
 * Same shape as Model_boys: Gson fills age, the four category texts and bmiRange from matching
 * JSON keys, and getters expose them read-only. Keys absent from the JSON leave strings null and
 * age at 0.
 */
package pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI;

import com.google.gson.annotations.SerializedName;

public class Model_girls {

    @SerializedName("age")
    private int age;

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
    public String getNormal() {return normal;}
    public String getObeseClassI() {return obeseClassI;}
    public String getBmiRange() {return bmiRange;}
    public String getOverweight() {return overweight;}
    public int getAge() {
        return age;
    }
    public String getUnderweight() {return underweight;}

}
