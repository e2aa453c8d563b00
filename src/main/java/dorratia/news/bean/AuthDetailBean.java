/*
 * Holds an author's profile and certification data and can be passed between screens as a
 * Parcelable. The three nested beans hold the field sets of the individual, corporate and mass
 * variants, and type says which applies. Each Parcel constructor reads fields in exactly the order
 * its writeToParcel writes them. Adding or reordering a field therefore means changing both
 * places, or later values come back shifted. The class has getters only, so apart from the Parcel
 * constructors nothing here assigns the fields.
 */
package dorratia.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯作者及其认证资料：type 个人(individual)/企业(corporate)/媒体(mass)
 */
public class AuthDetailBean implements Parcelable {
    private String visittoken;
    private String nickName;
    private String avatar;
    private int type;
    /**
     * state and refuseReason are carried as given. Nothing here checks whether refuseReason
     * matches state.
     */
    private int state;
    private String refuseReason;
    private IndividualBean individual;
    private CorporateBean corporate;
    private MassBean mass;

    /**
     * A plain instance has null strings, null nested beans and zero for type and state.
     */
    public AuthDetailBean() {
    }

    /**
     * Must read exactly what writeToParcel wrote, in that order. For example, swapping the type
     * and state reads would silently swap the two ints.
     */
    protected AuthDetailBean(Parcel in) {
        visittoken = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        type = in.readInt();
        state = in.readInt();
        refuseReason = in.readString();
        // Each nested object is read with its own class loader, so the type recorded by
        // writeParcelable can be resolved. A null written earlier comes back as null.
        individual = in.readParcelable(IndividualBean.class.getClassLoader());
        corporate = in.readParcelable(CorporateBean.class.getClassLoader());
        mass = in.readParcelable(MassBean.class.getClassLoader());
    }

    public String getVisittoken() {
        return visittoken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public IndividualBean getIndividual() {
        return individual;
    }

    public CorporateBean getCorporate() {
        return corporate;
    }

    public MassBean getMass() {
        return mass;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(visittoken);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeInt(type);
        dest.writeInt(state);
        dest.writeString(refuseReason);
        // writeParcelable records the concrete class before the contents, or a null marker. That
        // is why nested beans that were never filled survive the round trip as null.
        dest.writeParcelable(individual, flags);
        dest.writeParcelable(corporate, flags);
        dest.writeParcelable(mass, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android needs this public static CREATOR to rebuild the object from a Parcel. newArray
     * serves typed array extras.
     */
    public static final Creator<AuthDetailBean> CREATOR = new Creator<AuthDetailBean>() {
        @Override
        public AuthDetailBean createFromParcel(Parcel in) {
            return new AuthDetailBean(in);
        }

        @Override
        public AuthDetailBean[] newArray(int size) {
            return new AuthDetailBean[size];
        }
    };

    /**
     * Three identity strings for the individual variant. The class is static so its CREATOR can
     * build it without an AuthDetailBean instance.
     */
    public static class IndividualBean implements Parcelable {
        private String idCard;
        private String idFront;
        private String idBack;

        public IndividualBean() {
        }

        /**
         * Reads idCard, idFront and idBack, the same order writeToParcel uses.
         */
        protected IndividualBean(Parcel in) {
            idCard = in.readString();
            idFront = in.readString();
            idBack = in.readString();
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIdFront() {
            return idFront;
        }

        public String getIdBack() {
            return idBack;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(idCard);
            dest.writeString(idFront);
            dest.writeString(idBack);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<IndividualBean> CREATOR = new Creator<IndividualBean>() {
            @Override
            public IndividualBean createFromParcel(Parcel in) {
                return new IndividualBean(in);
            }

            @Override
            public IndividualBean[] newArray(int size) {
                return new IndividualBean[size];
            }
        };
    }

    /**
     * Four strings for the corporate variant, parcelled in declaration order. Any new field must
     * be added to both the constructor and writeToParcel at the same position.
     */
    public static class CorporateBean implements Parcelable {
        private String legalPerson;
        private String address;
        private String businessLicense;
        private String businessLicensePic;

        public CorporateBean() {
        }

        /**
         * Reads fields in the order written: legal person, address, license, license picture.
         */
        protected CorporateBean(Parcel in) {
            legalPerson = in.readString();
            address = in.readString();
            businessLicense = in.readString();
            businessLicensePic = in.readString();
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getAddress() {
            return address;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public String getBusinessLicensePic() {
            return businessLicensePic;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(legalPerson);
            dest.writeString(address);
            dest.writeString(businessLicense);
            dest.writeString(businessLicensePic);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CorporateBean> CREATOR = new Creator<CorporateBean>() {
            @Override
            public CorporateBean createFromParcel(Parcel in) {
                return new CorporateBean(in);
            }

            @Override
            public CorporateBean[] newArray(int size) {
                return new CorporateBean[size];
            }
        };
    }

    /**
     * Three strings for the mass variant: contact, phone and pic, parcelled in that order.
     */
    public static class MassBean implements Parcelable {
        private String contact;
        private String phone;
        private String pic;

        public MassBean() {
        }

        /**
         * Mirrors writeToParcel: contact, then phone, then pic.
         */
        protected MassBean(Parcel in) {
            contact = in.readString();
            phone = in.readString();
            pic = in.readString();
        }

        public String getContact() {
            return contact;
        }

        public String getPhone() {
            return phone;
        }

        public String getPic() {
            return pic;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(contact);
            dest.writeString(phone);
            dest.writeString(pic);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MassBean> CREATOR = new Creator<MassBean>() {
            @Override
            public MassBean createFromParcel(Parcel in) {
                return new MassBean(in);
            }

            @Override
            public MassBean[] newArray(int size) {
                return new MassBean[size];
            }
        };
    }
}
