/*
 * Holds two CarDetailBean slots, motor and secondcar, and prints both as JSON through Gson.
 */
package dorratia.zaiuk.api.result.discovery.city;

import com.google.gson.Gson;

import dorratia.zaiuk.bean.discovery.city.CarDetailBean;

public class CarDetailResult {
    /**
     * Both fields share one type, and nothing in this class requires exactly one of them to be
     * filled.
     */
    private CarDetailBean motor;
    private CarDetailBean secondcar;

    public CarDetailBean getMotor() {
        return motor;
    }

    public void setMotor(CarDetailBean motor) {
        this.motor = motor;
    }

    public CarDetailBean getSecondcar() {
        return secondcar;
    }

    public void setSecondcar(CarDetailBean secondcar) {
        this.secondcar = secondcar;
    }

    @Override
    public String toString() {
        // Under Gson's defaults null fields are dropped. If only secondcar is set, the output
        // carries just a secondcar object.
        return new Gson().toJson(this);
    }
}
