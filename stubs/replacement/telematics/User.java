/*
 * Part of the telematics server replacement (see TelematicsServer): one account as the
 * replacement keeps it, with its session, profile, cars, messages and favourites.
 */
package replacement.telematics;

import com.welreria.telematics.adapter.entity.mp.Message;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class User {

	String name;
	/** The phone with the prefix, 19 digits. */
	String simInfo;
	String password;
	String token;
	long lastSeen;
	boolean nameUpdatable = true;
	byte[] nickName;
	byte[] address;
	byte[] emergencyName;
	String emergencyMobile;
	String language;

	final List<Car> cars = new ArrayList<Car>();
	/** Newest first. */
	final List<Message> messages = new ArrayList<Message>();
	/** Messages the inbox (531) has not fetched yet. */
	final Set<Message> unread = new HashSet<Message>();
	/** Messages the notice poll (534) has not handed out yet. */
	final Set<Message> unnoticed = new HashSet<Message>();
	final List<PoiFavorite> favourites = new ArrayList<PoiFavorite>();

	User(String name, String simInfo, String password) {
		this.name = name;
		this.simInfo = simInfo;
		this.password = password;
	}

	Car car(String vin) {
		for (Car car : cars) {
			if (car.vin.equals(vin)) {
				return car;
			}
		}
		return null;
	}
}
