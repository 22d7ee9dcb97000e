/*
 * Part of the telematics server replacement (see TelematicsServer): one bound car as the
 * replacement keeps it. The remote commands change its state; it reports that state as the
 * vehicle-status JSON the app parses (a list of {"id","value"} pairs, ids of the car's series),
 * and its drives, from which the fuel statistics are computed.
 */
package replacement.telematics;

import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.GPSStatus;
import com.welreria.telematics.adapter.entity.mp.MPAlarmInfo;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.RvsPoint;
import com.welreria.telematics.adapter.entity.mp.RvsWGS84Point;
import com.welreria.telematics.adapter.entity.mp.RvsWayPoint;
import com.welreria.telematics.adapter.entity.mp.VehicleStatus;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Car {

	final String vin;
	/** Catalogue line: series shown, series code, brand, brand id, model name, model ids, years. */
	String[] model;
	long modelId;
	String modelYear;
	String engineNo;
	String name;
	String licence;
	String photo;
	/** MD5 of the PIN, lower case; null until 50F sets it. */
	String pin;

	boolean locked = true;
	boolean engineOn;
	long updated = TelematicsService.now();
	long located = updated;
	/** Where the car stands, in micro-degrees (Bangkok). */
	int latitude = 13746500;
	int longitude = 100534800;
	int odometer = 1250;
	double fuel = 75;
	String voltage = "12.6";
	String temperature = "31";

	/** Alarm switches of 521, by AlarmSettingType index: abnormal, moving, enginStart; all on at first. */
	final boolean[] alarmOn = { true, true, true };
	final List<MPAlarmInfo> alarms = new ArrayList<MPAlarmInfo>();
	ElecFence fence;
	/** The last destination sent to the car (554). */
	POI destination;
	/** Status snapshots by the event id of the command that took them. */
	final Map<Long, VehicleStatus> events = new HashMap<Long, VehicleStatus>();

	/** The drives the car reported, oldest first: end time (seconds), metres, millilitres of fuel. */
	final List<long[]> trips = new ArrayList<long[]>();

	Car(String vin) {
		this.vin = vin;
		// The odometer's distance was driven over the year before: a drive a day, 4 to 10 l/100 km.
		Random random = new Random(vin.hashCode());
		for (int day = 365; day > 0; day--) {
			// One VIN always gives the same drives, since the generator is seeded with its hash;
			// with the 1250 km odometer each drive is 3424 m times 50 to 149 percent, so 1712 to
			// 5101 m.
			long metres = odometer * 1000L / 365 * (50 + random.nextInt(100)) / 100;
			long millilitres = metres * (40 + random.nextInt(60)) / 1000;
			trips.add(new long[] { updated - day * 24 * 3600L, metres, millilitres });
		}
	}

	String series() {
		return model[1];
	}

	RvsPoint position() {
		RvsWGS84Point point = new RvsWGS84Point();
		point.setLatitude(latitude);
		point.setLongitude(longitude);
		// Altitude, heading and speed are fixed (5, 0 and 0) and the fix is always 3D, where a
		// real car reports measured values.
		point.setAltitude(5);
		RvsWayPoint wayPoint = new RvsWayPoint();
		wayPoint.setPosition(point);
		wayPoint.setHeading(0);
		wayPoint.setSpeed(0);
		GPSStatus gps = new GPSStatus();
		gps.setValue(GPSStatus.EnumType.fix3D);
		RvsPoint position = new RvsPoint();
		position.setWayPoint(wayPoint);
		position.setTimestamp(TelematicsService.timestamp(located));
		position.setGpsStatus(gps);
		return position;
	}

	VehicleStatus status() {
		VehicleStatus status = new VehicleStatus();
		status.setGpsPosition(position());
		status.setVehicleData(json().getBytes(Charset.forName("UTF-8")));
		return status;
	}

	/** The signals of the car's series: the GS (AS21) sends the HSC5 set, the others the plain one; doors
	 * closed and lamps off ("0"). */
	String json() {
		StringBuilder json = new StringBuilder("[");
		put(json, "lastUpdateTime", String.valueOf(updated));
		put(json, "needMaintain", "false");
		String off = "0";
		if ("AS21".equals(series())) {
			put(json, "VehOdo_H5HSC5", String.valueOf(odometer));
			put(json, "FuelLvlPcntHSC5", String.valueOf(fuel));
			put(json, "SysVol_H5HSC5", voltage);
			put(json, "OtsdAirTemCrVal_H5HSC5", temperature);
			put(json, "SysPwrMd_H5HSC5", engineOn ? "3" : "0");
			put(json, "VehLckngStaHSC5", locked ? "2" : "0");
			for (String signal : new String[] { "DrvrDoorOpenStsHSC5", "FrtPsngDoorOpenStsHSC5",
					"RLDoorOpenStsHSC5", "RRDoorOpenStsHSC5", "LdspcOpenStsHSC5", "BntOpenStsHSC5",
					"DriveByWireLampYellow", "MILLampOn", "PassAirBagLampOn", "SeatBeltLampOn",
					"CoolantWarningLampOn", "CoolantWarningLampFlash", "EPBFaultLampOn" }) {
				put(json, signal, off);
			}
		} else {
			put(json, "ODO_Primary", String.valueOf(odometer));
			// The plain set gives the fuel in the seven marks of the gauge.
			put(json, "FuelTankLevel", String.valueOf(Math.round(fuel * 7 / 100)));
			put(json, "SystemSupplyVoltage", voltage);
			put(json, "AmbientTemp_m", temperature);
			put(json, "KeySwitchStateIGN", engineOn ? "1" : "0");
			put(json, "VehicleStateLocked", locked ? "1" : "0");
			for (String signal : new String[] { "DoorOpenFrontLH", "DoorOpenFrontRH", "DoorOpenRearLH",
					"DoorOpenRearRH", "DoorOpenLoadSpace", "DoorOpenBonnet", "DriveByWireLamp", "MilLamp",
					"PABLamp", "SeatBeltLampOn", "HighCoolantTempLamp", "HighCoolantTempLampFlash",
					"EPBFaultLamp" }) {
				put(json, signal, off);
			}
		}
		return json.append(']').toString();
	}

	private static void put(StringBuilder json, String id, String value) {
		if (json.length() > 1) {
			json.append(',');
		}
		json.append("{\"id\":\"").append(id).append("\",\"value\":\"").append(value).append("\"}");
	}
}
