/*
 * Serializable wrapper exposing a public, mutable collection of VehicleModel records.
 */
package com.mirator.inkanet.entity;

import com.welreria.telematics.adapter.entity.mp.VehicleModel;

import java.io.Serializable;
import java.util.Collection;

public class VehicleModels implements Serializable {
    private static final long serialVersionUID = 1L;
    public Collection<VehicleModel> vehicleModels;
}
