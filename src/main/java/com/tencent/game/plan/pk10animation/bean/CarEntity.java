/*
 * Pairs a car's number and view with a float value that decides its order when cars are sorted.
 * The value can be set directly or copied from the view's current value.
 */
package com.tencent.game.plan.pk10animation.bean;

import com.tencent.game.plan.pk10animation.view.CarView;

public class CarEntity implements Comparable<CarEntity> {

    private final int carNumber;

    private float carValue;

    private CarView carView;

    public CarEntity(int carNumber,  float carValue, CarView carView) {
        this.carNumber = carNumber;
        this.carValue =carValue;
        this.carView = carView;
    }


    /**
     * Orders by carValue in ascending order but never returns 0: with both values at 2.0,
     * a.compareTo(b) and b.compareTo(a) both give 1.
     */
    @Override
    public int compareTo(CarEntity carEntity) {
        if(carValue>=carEntity.carValue){
            return 1;
        }else{
            return -1;
        }
    }

    public void setCarValue(float carValue) {
        this.carValue = carValue;
    }

    /**
     * Copies the view's current value into carValue; carView must be non-null here.
     */
    public void resetValue(){
        carValue = carView.getCurrentValue();
    }

    public final int getCarNumber() {
        return carNumber;
    }

    public final float getCarValue() {
        return carValue;
    }

    public final CarView getCarView() {
        return carView;
    }
}
