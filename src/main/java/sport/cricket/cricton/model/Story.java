/*
 * Holds one story record as plain text fields plus two nested value types: Header for metadata and
 * Image for picture details. Every field is a String or a reference to one of those nested types,
 * so no value is parsed, checked or defaulted. A getter returns null until its setter has run.
 * Story refers to two Image instances, img and ximg, and one Header, and each is set on its own,
 * so any of them may be null while the others are filled.
 */
package sport.cricket.cricton.model;

public class Story {
    private String hline;
    private String datapath;
    private String id;
    private Image img;
    private Image ximg;
    private String intro;
    private Header header;


    /**
     * Non-static inner class: building one in code needs an enclosing Story, as in story.new
     * Header(), and each instance keeps a hidden reference to that Story.
     */
    public class Header {
        /**
         * Fields are package-private, so classes in this package can read and write them without
         * the accessors. Counts and dates here are kept as unconverted text.
         */
        String src;
        String storyType;
        String date;
        String author_name;
        String topic_name;
        String relatedStoriesCount;
        String location;
        String isE;

        public String getIsE() {

            return isE;
        }

        public void setIsE(String isE) {

            this.isE = isE;
        }

        public String getSrc() {

            return src;
        }

        public void setSrc(String src) {

            this.src = src;
        }

        public String getStoryType() {

            return storyType;
        }

        public void setStoryType(String storyType) {

            this.storyType = storyType;
        }

        public String getDate() {

            return date;
        }

        public void setDate(String date) {

            this.date = date;
        }

        public String getAuthor_name() {

            return author_name;
        }

        public void setAuthor_name(String author_name) {

            this.author_name = author_name;
        }

        public String getTopic_name() {

            return topic_name;
        }

        /**
         * The parameter is named topicName but writes the topic_name field that getTopic_name
         * returns.
         */
        public void setTopic_name(String topicName) {
            this.topic_name = topicName;
        }

        public String getRelatedStoriesCount() {

            return relatedStoriesCount;
        }

        public void setRelatedStoriesCount(String relatedStoriesCount) {

            this.relatedStoriesCount = relatedStoriesCount;
        }

        public String getLocation() {

            return location;
        }

        public void setLocation(String location) {

            this.location = location;
        }

    }

    /**
     * Also non-static, so it needs an enclosing Story too; the same type serves both img and ximg.
     */
    public class Image {
        String iht;
        String ipath;
        String iwth;

        public String getIht() {

            return iht;
        }

        public void setIht(String iht) {

            this.iht = iht;
        }

        public String getIpath() {

            return ipath;
        }

        public void setIpath(String ipath) {

            this.ipath = ipath;
        }

        public String getIwth() {

            return iwth;
        }

        public void setIwth(String iwth) {

            this.iwth = iwth;
        }

    }

    public Image getXimg() {
        return ximg;
    }

    public void setXimg(Image ximg) {
        this.ximg = ximg;
    }

    public Image getImg() {
        return img;
    }

    public void setImg(Image img) {
        this.img = img;
    }

    public String getHline() {
        return hline;
    }

    public void setHline(String hline) {
        this.hline = hline;
    }

    public String getDatapath() {
        return datapath;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }
}
