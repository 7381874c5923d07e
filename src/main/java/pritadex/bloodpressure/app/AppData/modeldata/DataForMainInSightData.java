/*
 * Gson response model for a two-level list: a response code plus a list of categories, each
 * holding its id, name, image string and its own list of data items with id, name, image, color
 * code, title and description. Both levels are inner classes read through getters only, and each
 * list is returned as Gson built it, null when the JSON omits the key.
 */
package pritadex.bloodpressure.app.AppData.modeldata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataForMainInSightData {
    public Integer getCode() {
        return code;
    }

    @Expose
    @SerializedName("code")
    private Integer code;
    /**
     * Stays null if cat_list is missing or JSON null, so callers must check before iterating.
     */
    @SerializedName("cat_list")
    @Expose
    private List<CatList> catList = null;

    public List<CatList> getCatList() {
        return catList;
    }

    public class CatList {


        @SerializedName("cat_id")
        @Expose
        private Integer categoryId;
        @SerializedName("cat_name")
        @Expose
        private String categoryName;
        @SerializedName("cat_image")
        @Expose
        private String categoryImage;


        @SerializedName("data_list")
        @Expose
        private List<DataList> datalist = null;

        public Integer getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryImage() {
            return categoryImage;
        }


        public List<DataList> getDatalist() {
            return datalist;
        }

    }


    /**
     * Declared beside CatList, not inside it; CatList refers to it through its data_list field, so
     * both levels are filled in one parse.
     */
    public class DataList {

        @Expose
        @SerializedName("data_id")
        private Integer DataId;

        @Expose
        @SerializedName("data_name")
        private String DataName;

        @Expose
        @SerializedName("data_image")
        private String DataImage;

        @Expose
        @SerializedName("color_code")
        private String ColorCode;

        @Expose
        @SerializedName("data_title")
        private String DataTitle;

        @Expose
        @SerializedName("data_desc")
        private String DataDesc;

        public String getColorCode() {
            return ColorCode;
        }

        public Integer getDataId() {
            return DataId;
        }

        public String getDataName() {
            return DataName;
        }

        public String getDataTitle() {
            return DataTitle;
        }

        public String getDataDesc() {
            return DataDesc;
        }

        public String getDataImage() {
            return DataImage;
        }
    }


}
