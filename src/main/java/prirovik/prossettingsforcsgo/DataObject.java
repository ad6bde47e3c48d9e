/*
 * Holds one record of an index, twenty-nine text values and an image URL, all set once by the
 * package-private constructor. getAllMessages returns the texts and the URL together as an array,
 * while the single getters return the index, the second text and the URL.
 */
package prirovik.prossettingsforcsgo;

public class DataObject {

    private String mText1, mText2, mText21, mText3, mText31, mText4, mText41, mText5;
    private String mText51, mText6, mText61, mText7, mText71, mText8, mText81, mText9, mText91, mText10;
    private String mText101, mText11, mText111, mText12, mText121, mText13, mText131, mText14, mText141, mText15, mText151;
    /**
     * The index is not part of getAllMessages, so getmIndex is the only way to read it.
     */
    private int mIndex;
    private String mImage_url;

    DataObject(int index, String text1, String text2, String text21, String text3, String text31, String text4, String text41, String text5,
               String text51, String text6, String text61, String text7, String text71, String text8, String text81, String text9,
               String text91, String text10, String text101, String text11, String text111, String text12, String text121, String text13,
               String text131, String text14, String text141, String text15, String text151, String image_url) {
        mIndex = index;
        mText1 = text1;
        mText2 = text2;
        mText21 = text21;
        mText3 = text3;
        mText31 = text31;
        mText4 = text4;
        mText41 = text41;
        mText5 = text5;
        mText51 = text51;
        mText6 = text6;
        mText61 = text61;
        mText7 = text7;
        mText71 = text71;
        mText8 = text8;
        mText81 = text81;
        mText9 = text9;
        mText91 = text91;
        mText10 = text10;
        mText101 = text101;
        mText11 = text11;
        mText111 = text111;
        mText12 = text12;
        mText121 = text121;
        mText13 = text13;
        mText131 = text131;
        mText14 = text14;
        mText141 = text141;
        mText15 = text15;
        mText151 = text151;
        mImage_url = image_url;
    }

    /**
     * Builds a new 30-element array on each call, with the texts in constructor order (mText1,
     * mText2, mText21, mText3, ...) and the image URL last at index 29. Reordering this list
     * shifts every position that callers read.
     */
    public String[] getAllMessages() {
        return new String[] {mText1, mText2, mText21, mText3, mText31, mText4, mText41, mText5, mText51,
                mText6, mText61, mText7, mText71, mText8, mText81, mText9, mText91, mText10, mText101,
                mText11, mText111, mText12, mText121, mText13, mText131,
                mText14, mText141, mText15, mText151, mImage_url};
    }

    public int getmIndex() {
        return mIndex;
    }

    /**
     * Returns mText2, the same value that getAllMessages places at index 1.
     */
    public String getDate() {
        return mText2;
    }

    public String getmImage_url() {
        return mImage_url;
    }

}
