/*
 * Part of the telematics server replacement (see TelematicsServer): the services. It reads each
 * OTA request through the project's own entities, does the work on the state it keeps in memory
 * (accounts, sessions, verification codes, cars, alarms, messages, favourites, photos) and
 * answers with the entity the app decodes. Result codes are the ones util.ErrorCodeUtil names.
 */
package replacement.telematics;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.coder.OTAEncoder;
import com.welreria.telematics.adapter.entity.mp.AbnormalAlarmType;
import com.welreria.telematics.adapter.entity.mp.AddVehicleCommitReq;
import com.welreria.telematics.adapter.entity.mp.AddVehicleCommitResp;
import com.welreria.telematics.adapter.entity.mp.AlarmSetting;
import com.welreria.telematics.adapter.entity.mp.AlarmSettingResp;
import com.welreria.telematics.adapter.entity.mp.AlarmSettingType;
import com.welreria.telematics.adapter.entity.mp.AlarmSwitch;
import com.welreria.telematics.adapter.entity.mp.AlarmSwitchReq;
import com.welreria.telematics.adapter.entity.mp.AlarmType;
import com.welreria.telematics.adapter.entity.mp.AlarmUnread;
import com.welreria.telematics.adapter.entity.mp.AlarmUnreadResp;
import com.welreria.telematics.adapter.entity.mp.ContentId;
import com.welreria.telematics.adapter.entity.mp.CtlCommandReq;
import com.welreria.telematics.adapter.entity.mp.DataEncodingType;
import com.welreria.telematics.adapter.entity.mp.DispatcherBodyMP;
import com.welreria.telematics.adapter.entity.mp.DispatcherHeader;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.FileContent;
import com.welreria.telematics.adapter.entity.mp.FuelEconomyRankingReq;
import com.welreria.telematics.adapter.entity.mp.FuelEconomyRankingResp;
import com.welreria.telematics.adapter.entity.mp.GetUnreadMessageCountResp;
import com.welreria.telematics.adapter.entity.mp.InkaNetUpgradeInfoResp;
import com.welreria.telematics.adapter.entity.mp.MPAlarmInfo;
import com.welreria.telematics.adapter.entity.mp.MPAlarmInfoUpdate;
import com.welreria.telematics.adapter.entity.mp.MPAlarmInfoUpdateReq;
import com.welreria.telematics.adapter.entity.mp.MPAlarmListResp;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterReq;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterResp;
import com.welreria.telematics.adapter.entity.mp.MPResourceUploadReq;
import com.welreria.telematics.adapter.entity.mp.MPResourceUploadResp;
import com.welreria.telematics.adapter.entity.mp.MPUserFeedBackReq;
import com.welreria.telematics.adapter.entity.mp.MPUserInfoResp;
import com.welreria.telematics.adapter.entity.mp.MPUserInfoUpdateReq;
import com.welreria.telematics.adapter.entity.mp.MPVehicleInfoResp;
import com.welreria.telematics.adapter.entity.mp.MPVehicleInfoUpdateReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckResp;
import com.welreria.telematics.adapter.entity.mp.MPVerificationReq;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceOperReq;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceOperResp;
import com.welreria.telematics.adapter.entity.mp.MP_FuelEconomyRankingReq;
import com.welreria.telematics.adapter.entity.mp.MP_FuelEconomyRankingResp;
import com.welreria.telematics.adapter.entity.mp.MP_UpdateModelYearReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.Message;
import com.welreria.telematics.adapter.entity.mp.MessageCounter;
import com.welreria.telematics.adapter.entity.mp.MessageListReq;
import com.welreria.telematics.adapter.entity.mp.MessageListResp;
import com.welreria.telematics.adapter.entity.mp.MessageNoticeListReq;
import com.welreria.telematics.adapter.entity.mp.MessageNoticeListResp;
import com.welreria.telematics.adapter.entity.mp.ModifyPasswordReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.POISendToCarReq;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;
import com.welreria.telematics.adapter.entity.mp.PoiSend;
import com.welreria.telematics.adapter.entity.mp.RankingChangeType;
import com.welreria.telematics.adapter.entity.mp.RankingType;
import com.welreria.telematics.adapter.entity.mp.RegionSettingSwitch;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadReq;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadResp;
import com.welreria.telematics.adapter.entity.mp.SalesInfoResp;
import com.welreria.telematics.adapter.entity.mp.SetPinCodeReq;
import com.welreria.telematics.adapter.entity.mp.SetPinCodeVerifyReq;
import com.welreria.telematics.adapter.entity.mp.SetUserMobilePhoneReq;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;
import com.welreria.telematics.adapter.entity.mp.SyncFavoritePOIReq;
import com.welreria.telematics.adapter.entity.mp.SyncFavoritePOIResp;
import com.welreria.telematics.adapter.entity.mp.Timestamp;
import com.welreria.telematics.adapter.entity.mp.UpdatePasswordReq;
import com.welreria.telematics.adapter.entity.mp.UserFuelConsumptionInfo;
import com.welreria.telematics.adapter.entity.mp.UserRankingInfo;
import com.welreria.telematics.adapter.entity.mp.VehicleModel;
import com.welreria.telematics.adapter.entity.mp.VehicleStatus;
import com.welreria.telematics.adapter.entity.mp.VehicleStatusResp;
import com.welreria.telematics.adapter.entity.mp.VerifyPasswordReq;
import com.welreria.telematics.adapter.entity.mp.Vin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class TelematicsService {

	/** thai_PHONE_PREFFIX of the app's assets/config.properties: simInfo is this prefix and the phone. */
	static final String PHONE_PREFIX = "000000066";
	/** The latest app version that 5D1 announces: at first the installed one (the manifest's). */
	private String appVersion = "1.0";
	static final long SESSION_SECONDS = 30 * 60;
	static final Charset UTF8 = Charset.forName("UTF-8");

	/** A refused request: the result code and the message the app shows. */
	static class Fault extends RuntimeException {
		final int code;

		Fault(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private final List<String[]> models = new ArrayList<String[]>();
	private final List<User> users = new ArrayList<User>();
	/** Sessions by the uid the app logged in with (its login name padded to 50). */
	private final Map<String, User> logins = new HashMap<String, User>();
	private final Map<String, Car> cars = new HashMap<String, Car>();
	/**
	 * Codes by simInfo + "/" + operation type; a passed check leaves its key in verified. A code
	 * serves until a new one is issued for its key or the work it was issued for is done.
	 */
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Set<String> verified = new HashSet<String>();
	final Map<String, String> lastCodes = new HashMap<String, String>();
	private final Map<String, byte[]> photos = new HashMap<String, byte[]>();
	private final SecureRandom random = new SecureRandom();
	private long lastId = 100000;

	TelematicsService() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					TelematicsService.class.getResourceAsStream("models.txt"), UTF8));
			for (String line; (line = in.readLine()) != null;) {
				if (line.length() > 0 && !line.startsWith("#")) {
					models.add(line.split("\t"));
				}
			}
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("models.txt", e);
		}
	}

	/** Answers one request frame, already unwrapped by AdapterServiceImpl. */
	synchronized OTARequest answer(OTARequest request) {
		DispatcherBodyMP head = request.getDispatcherBody();
		DispatcherBodyMP body = new DispatcherBodyMP();
		Object reply;
		try {
			reply = serve(head, request.getApplicationData(), body);
			body.setResult(0);
		} catch (Fault fault) {
			body.setResult(fault.code);
			body.setErrorMessage(fault.getMessage().getBytes(UTF8));
			// The app decodes a fence answer whatever the result.
			reply = "5B6".equals(head.getApplicationID()) ? new MP_ElecFenceOperResp() : null;
		}
		System.out.println("[telematics] " + head.getApplicationID() + " -> " + body.getResult()
				+ (body.getResult() == 0 ? "" : " " + new String(body.getErrorMessage(), UTF8)));

		body.setUid(body.getUid() != null ? body.getUid() : head.getUid());
		body.setApplicationID(head.getApplicationID());
		body.setVin(head.getVin());
		body.setEventCreationTime(now());
		body.setMessageID(1);
		MessageCounter counter = new MessageCounter();
		counter.setUplinkCounter(0);
		counter.setDownlinkCounter(1);
		body.setMessageCounter(counter);
		body.setIccID(head.getIccID() != null ? head.getIccID() : "00000000000000000000");
		DataEncodingType encoding = new DataEncodingType();
		encoding.setValue(DataEncodingType.EnumType.perUnaligned);
		body.setApplicationDataEncoding(encoding);
		body.setApplicationDataProtocolVersion(256);
		DispatcherHeader header = new DispatcherHeader();
		header.setProtocolVersion(17);
		header.setSecurityContext(0);
		header.setDispatcherBodyEncoding(0);

		OTARequest response = new OTARequest();
		response.setDispatcherHeader(header);
		response.setDispatcherBody(body);
		response.setApplicationData(reply == null ? new byte[0] : encode(reply));
		return response;
	}

	/** One service: its answer entity, or null for none; out takes the event id. */
	private Object serve(DispatcherBodyMP head, byte[] data, DispatcherBodyMP out) {
		String service = head.getApplicationID();
		if ("501".equals(service)) {
			return login(head.getUid(), read(data, MP_UserLoggingInReq.class));
		} else if ("502".equals(service)) {
			return sendCode(read(data, MPVerificationReq.class));
		} else if ("503".equals(service)) {
			return checkCode(read(data, MPVerificationCheckReq.class));
		} else if ("504".equals(service)) {
			return register(read(data, MPFastRegisterReq.class));
		} else if ("505".equals(service)) {
			return resetPassword(read(data, UpdatePasswordReq.class));
		} else if ("5D1".equals(service)) {
			InkaNetUpgradeInfoResp upgrade = new InkaNetUpgradeInfoResp();
			upgrade.setAppVersion(appVersion);
			upgrade.setIntroduction(("Version " + appVersion).getBytes(UTF8));
			upgrade.setDownloadLink("https://localhost:" + TelematicsServer.PORT + "/images/app-" + appVersion + ".apk");
			return upgrade;
		}

		User user = session(head);
		if ("506".equals(service)) {
			return profile(user);
		} else if ("507".equals(service)) {
			return updateProfile(user, read(data, MPUserInfoUpdateReq.class));
		} else if ("508".equals(service)) {
			Car car = car(user, head.getVin());
			// The app shows the answer's uid as the car's SIM number: the car's SIM is the owner's phone.
			out.setUid(pad(user.simInfo));
			return carInfo(car);
		} else if ("509".equals(service)) {
			MPVehicleInfoUpdateReq req = read(data, MPVehicleInfoUpdateReq.class);
			Car car = car(user, head.getVin());
			if (req.getVehicleName() != null) {
				car.name = new String(req.getVehicleName(), UTF8);
			}
			if (req.getLicenceNumber() != null) {
				car.licence = new String(req.getLicenceNumber(), UTF8);
			}
			return null;
		} else if ("50A".equals(service)) {
			MPUserFeedBackReq req = read(data, MPUserFeedBackReq.class);
			System.out.println("[telematics] feedback from " + req.getUserName() + " (" + req.getContact() + "): "
					+ new String(req.getContent(), UTF8));
			return null;
		} else if ("50D".equals(service)) {
			return bind(user, head.getVin(), read(data, AddVehicleCommitReq.class));
		} else if ("50E".equals(service)) {
			car(user, read(data, SetPinCodeVerifyReq.class).getVin());
			return null;
		} else if ("50F".equals(service)) {
			car(user, head.getVin()).pin = read(data, SetPinCodeReq.class).getPin().toLowerCase();
			return null;
		} else if ("50G".equals(service)) {
			String simInfo = read(data, SetUserMobilePhoneReq.class).getSimInfo();
			User owner = bySimInfo(simInfo);
			if (owner != null && owner != user) {
				throw new Fault(15020, "This phone belongs to another account");
			}
			passed(simInfo, 5);
			user.simInfo = simInfo;
			return null;
		} else if ("50H".equals(service)) {
			if (!user.password.equals(read(data, VerifyPasswordReq.class).getPassword())) {
				throw new Fault(15010, "Wrong password");
			}
			return null;
		} else if ("50J".equals(service)) {
			user.password = read(data, ModifyPasswordReq.class).getPassword();
			user.token = null;
			return null;
		} else if ("50K".equals(service)) {
			return catalogue();
		} else if ("50L".equals(service)) {
			Car car = car(user, head.getVin());
			user.cars.remove(car);
			cars.remove(car.vin);
			return null;
		} else if ("50M".equals(service)) {
			setModel(car(user, head.getVin()), read(data, MP_UpdateModelYearReq.class).getModelId());
			return null;
		} else if ("510".equals(service)) {
			out.setEventID(command(user, car(user, head.getVin()), read(data, CtlCommandReq.class)));
			return null;
		} else if ("511".equals(service)) {
			return status(car(user, head.getVin()), head.getEventID());
		} else if ("521".equals(service)) {
			Car car = car(user, head.getVin());
			for (AlarmSwitch setting : read(data, AlarmSwitchReq.class).getAlarmSwitchList()) {
				car.alarmOn[setting.getAlarmType().getValue().ordinal()] = setting.getAlarmSwitch();
			}
			return null;
		} else if ("522".equals(service)) {
			return unreadAlarms(user);
		} else if ("523".equals(service)) {
			return alarmSettings(car(user, head.getVin()));
		} else if ("524".equals(service)) {
			Car car = car(user, head.getVin());
			MPAlarmListResp alarms = new MPAlarmListResp();
			alarms.setAlarmInfoList(car.alarms.isEmpty() ? null : new ArrayList<MPAlarmInfo>(car.alarms));
			return alarms;
		} else if ("525".equals(service)) {
			updateAlarms(car(user, head.getVin()), read(data, MPAlarmInfoUpdateReq.class));
			return null;
		} else if ("531".equals(service)) {
			return inbox(user, read(data, MessageListReq.class).getStartEndNumber());
		} else if ("533".equals(service)) {
			GetUnreadMessageCountResp count = new GetUnreadMessageCountResp();
			count.setTotalNumber((long) user.unread.size());
			return count;
		} else if ("534".equals(service)) {
			return notices(user, read(data, MessageNoticeListReq.class).getStartEndNumber());
		} else if ("554".equals(service)) {
			Car car = car(user, head.getVin());
			for (PoiSend send : read(data, POISendToCarReq.class).getPoiSendList()) {
				System.out.println("[telematics] destination sent to " + car.vin + ": "
						+ (send.getPoi().getAddressName() == null ? "" : new String(send.getPoi().getAddressName(), UTF8))
						+ " " + send.getPoi().getBasicPosition().getLatitude() + "," + send.getPoi().getBasicPosition().getLongitude());
				car.destination = send.getPoi();
			}
			return null;
		} else if ("559".equals(service)) {
			return syncFavourites(user, read(data, SyncFavoritePOIReq.class));
		} else if ("561".equals(service)) {
			return fuelHistory(car(user, head.getVin()), read(data, FuelEconomyRankingReq.class).getRankingType());
		} else if ("564".equals(service)) {
			return fuelRanking(user, car(user, head.getVin()), read(data, MP_FuelEconomyRankingReq.class));
		} else if ("5B6".equals(service)) {
			return fence(car(user, head.getVin()), read(data, MP_ElecFenceOperReq.class));
		} else if ("5D2".equals(service)) {
			return upload(user, head.getVin(), read(data, MPResourceUploadReq.class));
		} else if ("5D3".equals(service)) {
			String id = read(data, ResourceDownloadReq.class).getResourceId();
			if (!photos.containsKey(id)) {
				throw new Fault(15050, "No such photo");
			}
			ResourceDownloadResp download = new ResourceDownloadResp();
			download.setDataUrl(id);
			return download;
		}
		throw new Fault(4, "Service " + service + " is not offered");
	}

	/** A new app version is published. */
	synchronized void appVersion(String version) {
		appVersion = version;
	}

	// ---- accounts and sessions

	private MP_UserLoggingInResp login(String uid, MP_UserLoggingInReq req) {
		User user = null;
		for (User u : users) {
			if (pad(u.name).equals(uid) || pad(u.simInfo.substring(PHONE_PREFIX.length())).equals(uid)) {
				user = u;
			}
		}
		if (user == null || !user.password.equals(req.getPassword())) {
			throw new Fault(15010, "Wrong user name or password");
		}
		// A new token ends the sessions the account had elsewhere.
		user.token = UUID.randomUUID().toString().replace("-", "");
		user.lastSeen = now();
		logins.put(uid, user);
		MP_UserLoggingInResp resp = new MP_UserLoggingInResp();
		resp.setToken(user.token);
		resp.setUserName(user.name);
		resp.setSimInfo(user.simInfo);
		resp.setVinList(vins(user));
		resp.setLanguage(user.language);
		return resp;
	}

	private User session(DispatcherBodyMP head) {
		User user = head.getUid() == null || head.getToken() == null ? null : logins.get(head.getUid());
		if (user == null) {
			throw new Fault(2, "Please log in");
		}
		long now = now();
		if (!head.getToken().equals(user.token) || now - user.lastSeen > SESSION_SECONDS) {
			throw new Fault(3, "Your session has ended or you logged in elsewhere");
		}
		user.lastSeen = now;
		return user;
	}

	private Object sendCode(MPVerificationReq req) {
		String simInfo = req.getSimInfo();
		int type = req.getOperationType();
		if (type == 2 && bySimInfo(simInfo) != null) {
			throw new Fault(15020, "This phone is already registered");
		}
		if (type == 3 && bySimInfo(simInfo) == null) {
			throw new Fault(15040, "No account has this phone");
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(simInfo + "/" + type, code);
		verified.remove(simInfo + "/" + type);
		lastCodes.put(simInfo.substring(PHONE_PREFIX.length()), code);
		// No SMS: the code goes to the console (and TelematicsServer.lastVerificationCode).
		System.out.println("[telematics] verification code for " + simInfo + " (type " + type + "): " + code);
		return null;
	}

	private MPVerificationCheckResp checkCode(MPVerificationCheckReq req) {
		String key = req.getSimInfo() + "/" + req.getOperationType();
		String code = codes.get(key);
		if (code == null) {
			throw new Fault(15030, "No verification code was sent to this phone");
		}
		if (!code.equals(req.getVerificationCode())) {
			throw new Fault(15031, "Wrong verification code");
		}
		verified.add(key);
		MPVerificationCheckResp resp = new MPVerificationCheckResp();
		resp.setVerificationFlag(true);
		return resp;
	}

	/** Uses up the passed code check of that phone and purpose, and its code. */
	private void passed(String simInfo, int type) {
		if (!verified.remove(simInfo + "/" + type)) {
			throw new Fault(15030, "Please verify the phone first");
		}
		codes.remove(simInfo + "/" + type);
	}

	private MPFastRegisterResp register(MPFastRegisterReq req) {
		for (User u : users) {
			if (u.name.equals(req.getUsername()) || u.simInfo.equals(req.getSimInfo())) {
				throw new Fault(15020, "The user name or phone is already registered");
			}
		}
		passed(req.getSimInfo(), 2);
		users.add(new User(req.getUsername(), req.getSimInfo(), req.getPassword()));
		MPFastRegisterResp resp = new MPFastRegisterResp();
		resp.setUsername(req.getUsername());
		return resp;
	}

	private Object resetPassword(UpdatePasswordReq req) {
		User user = bySimInfo(req.getSimInfo());
		if (user == null) {
			throw new Fault(15040, "No account has this phone");
		}
		passed(req.getSimInfo(), 3);
		user.password = req.getPassword();
		user.token = null;
		return null;
	}

	private MPUserInfoResp profile(User user) {
		MPUserInfoResp resp = new MPUserInfoResp();
		resp.setUserName(user.name);
		resp.setUserNameUpdatable(user.nameUpdatable);
		resp.setNickName(user.nickName);
		resp.setAddress(user.address);
		// The number as the user types it: the app shows it and compares a new one with it.
		resp.setMobilePhone(user.simInfo.substring(PHONE_PREFIX.length()));
		resp.setEmergencyName(user.emergencyName);
		resp.setEmergencyMobile(user.emergencyMobile);
		return resp;
	}

	private Object updateProfile(User user, MPUserInfoUpdateReq req) {
		if (req.getUserName() != null) {
			if (!user.nameUpdatable) {
				throw new Fault(15051, "The user name can be changed only once");
			}
			for (User u : users) {
				if (u != user && u.name.equals(req.getUserName())) {
					throw new Fault(15051, "This user name is taken");
				}
			}
			user.name = req.getUserName();
			user.nameUpdatable = false;
		}
		if (req.getNickName() != null) {
			user.nickName = req.getNickName();
		}
		if (req.getAddress() != null) {
			user.address = req.getAddress();
		}
		if (req.getEmergencyName() != null) {
			user.emergencyName = req.getEmergencyName();
		}
		if (req.getEmergencyMobile() != null) {
			user.emergencyMobile = req.getEmergencyMobile();
		}
		if (req.getLanguage() != null) {
			user.language = req.getLanguage();
		}
		return null;
	}

	private User bySimInfo(String simInfo) {
		for (User u : users) {
			if (u.simInfo.equals(simInfo)) {
				return u;
			}
		}
		return null;
	}

	// ---- cars

	private Car car(User user, String vin) {
		Car car = vin == null ? null : user.car(vin);
		if (car == null) {
			throw new Fault(15101, "This car is not bound to your account");
		}
		return car;
	}

	private List<Vin> vins(User user) {
		if (user.cars.isEmpty()) {
			return null;
		}
		List<Vin> vins = new ArrayList<Vin>();
		for (Car car : user.cars) {
			Vin vin = new Vin();
			vin.setVin(car.vin);
			vin.setName(car.name.getBytes(UTF8));
			vin.setSeries(car.series());
			vin.setBrandName(car.model[2].getBytes(UTF8));
			vin.setModelName(car.model[4].getBytes(UTF8));
			vin.setVehiclePhoto(car.photo);
			vin.setPin(car.pin != null);
			vins.add(vin);
		}
		return vins;
	}

	private SalesInfoResp catalogue() {
		List<VehicleModel> list = new ArrayList<VehicleModel>();
		for (String[] line : models) {
			VehicleModel model = new VehicleModel();
			model.setVehicleSeries(line[0].getBytes(UTF8));
			model.setBrand(line[2].getBytes(UTF8));
			model.setBrandId(Long.valueOf(line[3]));
			model.setModelName(line[4].getBytes(UTF8));
			model.setModelIdList(line[5]);
			model.setModelYearList(line[6]);
			list.add(model);
		}
		SalesInfoResp resp = new SalesInfoResp();
		resp.setModelList(list);
		return resp;
	}

	private void setModel(Car car, long modelId) {
		for (String[] line : models) {
			String[] ids = line[5].split(",");
			for (int i = 0; i < ids.length; i++) {
				if (Long.parseLong(ids[i]) == modelId) {
					car.model = line;
					car.modelId = modelId;
					car.modelYear = line[6].split(",")[i];
					return;
				}
			}
		}
		throw new Fault(15050, "Unknown model " + modelId);
	}

	private AddVehicleCommitResp bind(User user, String vin, AddVehicleCommitReq req) {
		if (vin == null) {
			throw new Fault(15050, "No VIN");
		}
		Car car = cars.get(vin);
		if (car != null && user.car(vin) == null) {
			throw new Fault(15051, "This car is bound to another account");
		}
		if (car == null) {
			car = new Car(vin);
			setModel(car, req.getModelId());
			car.name = car.model[4];
			cars.put(vin, car);
			user.cars.add(car);
		} else {
			setModel(car, req.getModelId());
		}
		car.engineNo = req.getEngineNo();
		AddVehicleCommitResp resp = new AddVehicleCommitResp();
		resp.setSimInfo(user.simInfo);
		resp.setVinList(vins(user));
		return resp;
	}

	private MPVehicleInfoResp carInfo(Car car) {
		MPVehicleInfoResp resp = new MPVehicleInfoResp();
		resp.setBrand(car.model[2].getBytes(UTF8));
		resp.setModelName(car.model[4].getBytes(UTF8));
		resp.setModelYear(car.modelYear);
		resp.setVehicleName(car.name.getBytes(UTF8));
		resp.setLicenceNumber(car.licence == null ? null : car.licence.getBytes(UTF8));
		resp.setVehiclePhoto(car.photo);
		return resp;
	}

	// ---- remote control and status

	/** Runs a remote command on the car and keeps its status under the returned event id. */
	private long command(User user, Car car, CtlCommandReq req) {
		String command = req.getCommand();
		boolean guarded = "010".equals(command) || "011".equals(command);
		if (guarded && (car.pin == null || !car.pin.equalsIgnoreCase(req.getPin()))) {
			throw new Fault(15102, "Wrong PIN");
		}
		long now = now();
		if ("010".equals(command)) {
			car.locked = false;
		} else if ("011".equals(command)) {
			car.locked = true;
		} else if ("031".equals(command)) {
			car.located = now;
		} else if (!"020".equals(command) && !"030".equals(command)) {
			// 040/041 (ApplicationIdUtil's ORBIT_BEGIN/END_COMMAND) are not sent by the app.
			throw new Fault(15100, "Unknown command " + command);
		}
		// 020 flashes the lights and sounds the horn: the car reports back like any command.
		car.updated = now;
		long eventId = ++lastId;
		car.events.put(eventId, car.status());
		if ("030".equals(command)) {
			// The check-up result reaches the app as a type 300 message: content the VIN, id the event.
			message(user, "300", "Vehicle check-up finished", car.vin, eventId);
		}
		return eventId;
	}

	private VehicleStatusResp status(Car car, Long eventId) {
		VehicleStatus status = eventId == null ? car.status() : car.events.get(eventId);
		if (status == null) {
			throw new Fault(15111, "The car has not answered yet");
		}
		VehicleStatusResp resp = new VehicleStatusResp();
		resp.setVehicleStatus(status);
		return resp;
	}

	// ---- alarms

	/**
	 * An alarm of the car, raised now (its last update), and its message to the owner's inbox: the
	 * app files types 320-323 under Alarm; here 320 a forced lock, 321 a movement, 322 an engine
	 * start, 323 a low battery.
	 */
	private void alarm(Car car, AlarmType.EnumType type, AbnormalAlarmType.EnumType abnormal, String messageType,
			String title) {
		AlarmType alarmType = new AlarmType();
		alarmType.setValue(type);
		MPAlarmInfo alarm = new MPAlarmInfo();
		alarm.setAlarmInfoID(++lastId);
		alarm.setAlarmType(alarmType);
		if (abnormal != null) {
			AbnormalAlarmType abnormalType = new AbnormalAlarmType();
			abnormalType.setValue(abnormal);
			alarm.setAbnormalAlarmType(abnormalType);
		}
		alarm.setAlarmTime(timestamp(car.updated));
		alarm.setUnread(true);
		alarm.setGpsPosition(car.position());
		alarm.setVehicleData(car.json().getBytes(UTF8));
		car.alarms.add(0, alarm);
		for (User user : users) {
			if (user.cars.contains(car)) {
				message(user, messageType, title, car.name + " (" + car.vin + ") at " + car.latitude / 1e6 + ", "
						+ car.longitude / 1e6, alarm.getAlarmInfoID());
			}
		}
	}

	synchronized String vehicleData(String vin) {
		return cars.get(vin).json();
	}

	synchronized POI destination(String vin) {
		return cars.get(vin).destination;
	}

	/** The parked car is moved (towed) to the position (micro-degrees): a movement alarm, when on. */
	synchronized void tow(String vin, int latitude, int longitude) {
		Car car = cars.get(vin);
		car.latitude = latitude;
		car.longitude = longitude;
		car.located = car.updated = now();
		if (car.alarmOn[AlarmSettingType.EnumType.moving.ordinal()]) {
			alarm(car, AlarmType.EnumType.moving, null, "321", "Car moved abnormally");
		}
	}

	/** The locked car's lock is forced open: an abnormal (CAN) alarm, when on. */
	synchronized void forceOpen(String vin) {
		Car car = cars.get(vin);
		car.locked = false;
		car.updated = now();
		if (car.alarmOn[AlarmSettingType.EnumType.abnormal.ordinal()]) {
			alarm(car, AlarmType.EnumType.abnormal, AbnormalAlarmType.EnumType.can, "320", "Car lock opened abnormally");
		}
	}

	/** The parked car's engine is started with its key: an engine-start alarm, when on. */
	synchronized void startEngine(String vin) {
		Car car = cars.get(vin);
		car.engineOn = true;
		car.updated = now();
		if (car.alarmOn[AlarmSettingType.EnumType.enginStart.ordinal()]) {
			alarm(car, AlarmType.EnumType.enginStart, null, "322", "Engine started");
		}
	}

	/** The car's battery voltage falls or recovers: below 11.8 V an abnormal (battery) alarm, when on. */
	synchronized void batteryVoltage(String vin, double volts) {
		Car car = cars.get(vin);
		car.voltage = String.valueOf(volts);
		car.updated = now();
		if (volts < 11.8 && car.alarmOn[AlarmSettingType.EnumType.abnormal.ordinal()]) {
			alarm(car, AlarmType.EnumType.abnormal, AbnormalAlarmType.EnumType.Battery, "323", "Battery voltage low");
		}
	}

	private AlarmUnreadResp unreadAlarms(User user) {
		List<AlarmUnread> list = new ArrayList<AlarmUnread>();
		for (Car car : user.cars) {
			int count = 0;
			for (MPAlarmInfo alarm : car.alarms) {
				count += alarm.getUnread() ? 1 : 0;
			}
			AlarmUnread unread = new AlarmUnread();
			unread.setVin(car.vin);
			unread.setCount(count);
			list.add(unread);
		}
		AlarmUnreadResp resp = new AlarmUnreadResp();
		resp.setAlarmUnreadList(list.isEmpty() ? null : list);
		return resp;
	}

	private AlarmSettingResp alarmSettings(Car car) {
		List<AlarmSetting> list = new ArrayList<AlarmSetting>();
		for (AlarmSettingType.EnumType type : AlarmSettingType.EnumType.values()) {
			AlarmSettingType settingType = new AlarmSettingType();
			settingType.setValue(type);
			AlarmSetting setting = new AlarmSetting();
			setting.setAlarmType(settingType);
			setting.setAlarmStatus(car.alarmOn[type.ordinal()]);
			setting.setFunctionStatus(car.alarmOn[type.ordinal()]);
			list.add(setting);
		}
		AlarmSettingResp resp = new AlarmSettingResp();
		resp.setAlarmSettingList(list);
		return resp;
	}

	/** Status type 0 deletes the alarm, 1 marks it read. */
	private void updateAlarms(Car car, MPAlarmInfoUpdateReq req) {
		for (MPAlarmInfoUpdate update : req.getAlarmInfoUpdateList()) {
			for (Iterator<MPAlarmInfo> it = car.alarms.iterator(); it.hasNext();) {
				MPAlarmInfo alarm = it.next();
				if (alarm.getAlarmInfoID().equals(update.getAlarmInfoID())) {
					if (update.getStatusType() == 0) {
						it.remove();
					} else {
						alarm.setUnread(false);
					}
				}
			}
		}
	}

	// ---- fuel

	/** Consumption of the last 4 weeks or 12 months, newest first (the app shows them reversed). */
	private FuelEconomyRankingResp fuelHistory(Car car, RankingType type) {
		boolean weekly = weekly(type);
		Calendar period = calendar();
		period.setTimeInMillis(now() * 1000);
		List<UserFuelConsumptionInfo> list = new ArrayList<UserFuelConsumptionInfo>();
		for (int i = 0; i < (weekly ? 4 : 12); i++) {
			UserFuelConsumptionInfo info = new UserFuelConsumptionInfo();
			info.setYear(weekly ? period.getWeekYear() : period.get(Calendar.YEAR));
			info.setMonth(period.get(Calendar.MONTH) + 1);
			info.setWeek(weekly ? period.get(Calendar.WEEK_OF_YEAR) : 0);
			info.setFuelConsumption(consumption(car, period(period, weekly), weekly));
			list.add(info);
			period.add(weekly ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, -1);
		}
		FuelEconomyRankingResp resp = new FuelEconomyRankingResp();
		resp.setUserFuelConsumptionInfoList(list);
		return resp;
	}

	/** The car's place among all cars driven in a week or month (least fuel first), and their range. */
	private MP_FuelEconomyRankingResp fuelRanking(User user, Car car, MP_FuelEconomyRankingReq req) {
		boolean weekly = weekly(req.getRankingType());
		Calendar period = calendar();
		if (weekly) {
			period.setWeekDate(req.getYear(), req.getWeek(), Calendar.MONDAY);
		} else {
			period.set(req.getYear(), req.getMonth() - 1, 1);
		}
		int key = period(period, weekly);
		int count = 0, min = 0, max = 0, sum = 0;
		for (Car other : cars.values()) {
			int used = consumption(other, key, weekly);
			if (used > 0) {
				min = count++ == 0 ? used : Math.min(min, used);
				max = Math.max(max, used);
				sum += used;
			}
		}
		MP_FuelEconomyRankingResp resp = new MP_FuelEconomyRankingResp();
		resp.setTotalNumber((long) count);
		resp.setMinFuelConsumption(min);
		resp.setMaxFuelConsumption(max);
		resp.setAverageFuelConsumption(count == 0 ? 0 : sum / count);
		int rank = rank(car, key, weekly);
		if (rank > 0) {
			period.add(weekly ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, -1);
			int before = rank(car, period(period, weekly), weekly);
			RankingChangeType change = new RankingChangeType();
			change.setValue(before == 0 || before == rank ? RankingChangeType.EnumType.noChange
					: before > rank ? RankingChangeType.EnumType.up : RankingChangeType.EnumType.down);
			UserRankingInfo mine = new UserRankingInfo();
			mine.setRanking((long) rank);
			mine.setNikname(user.nickName != null ? user.nickName : user.name.getBytes(UTF8));
			mine.setModel(car.model[4].getBytes(UTF8));
			mine.setFuelConsumption(consumption(car, key, weekly));
			mine.setRankingChange((long) (before == 0 ? 0 : Math.abs(before - rank)));
			mine.setRankingChangeType(change);
			resp.setUserRankingInfo(mine);
		}
		return resp;
	}

	private static boolean weekly(RankingType type) {
		if (type.getValue() == RankingType.EnumType.year) {
			throw new Fault(15610, "Fuel statistics are kept by week and month only");
		}
		return type.getValue() == RankingType.EnumType.week;
	}

	/** ISO weeks: they start on Monday; the first has 4 days of the new year. */
	private static Calendar calendar() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setMinimalDaysInFirstWeek(4);
		return calendar;
	}

	/** The week or month a time falls in, as year * 100 + its number. */
	private static int period(Calendar time, boolean weekly) {
		return weekly ? time.getWeekYear() * 100 + time.get(Calendar.WEEK_OF_YEAR)
				: time.get(Calendar.YEAR) * 100 + time.get(Calendar.MONTH) + 1;
	}

	/** Litres per 100 km, times 100, that the car used in the period; 0 when it wasn't driven. */
	private static int consumption(Car car, int period, boolean weekly) {
		Calendar time = calendar();
		long metres = 0, millilitres = 0;
		for (long[] trip : car.trips) {
			time.setTimeInMillis(trip[0] * 1000);
			if (period(time, weekly) == period) {
				metres += trip[1];
				millilitres += trip[2];
			}
		}
		return metres == 0 ? 0 : (int) (millilitres * 10000 / metres);
	}

	/** 1 for the car that used least in the period, 0 when this car wasn't driven. */
	private int rank(Car car, int period, boolean weekly) {
		int used = consumption(car, period, weekly);
		int rank = used == 0 ? 0 : 1;
		for (Car other : cars.values()) {
			int theirs = consumption(other, period, weekly);
			if (used > 0 && theirs > 0 && theirs < used) {
				rank++;
			}
		}
		return rank;
	}

	// ---- messages

	/** A new message to the user's inbox (531) and notices (534); contentId may be null. */
	private void message(User user, String type, String title, String content, Long contentId) {
		Message message = new Message();
		message.setMessageId(++lastId);
		message.setMessageType(type);
		message.setTitle(title.getBytes(UTF8));
		message.setMessageTime(timestamp(now()));
		message.setSender("Telematics service".getBytes(UTF8));
		if (contentId != null) {
			ContentId id = new ContentId();
			id.setContentId(contentId);
			List<ContentId> ids = new ArrayList<ContentId>();
			ids.add(id);
			message.setContentIdList(ids);
		}
		message.setContent(content.getBytes(UTF8));
		user.messages.add(0, message);
		user.unread.add(message);
		user.unnoticed.add(message);
	}

	/** The service posts an info (101, 110, 120) or maintenance (324) message to an account. */
	synchronized void post(String userName, String type, String title, String text) {
		if (!Arrays.asList("101", "110", "120", "324").contains(type)) {
			throw new IllegalArgumentException("Not an info or maintenance message type: " + type);
		}
		for (User user : users) {
			if (user.name.equals(userName)) {
				message(user, type, title, text, null);
				return;
			}
		}
		throw new IllegalArgumentException("No account " + userName);
	}

	/** Messages start to end (from 1, newest first); the ones returned count as read. */
	private MessageListResp inbox(User user, StartEndNumber range) {
		List<Message> page = new ArrayList<Message>();
		long end = Math.min(range.getEndNumber(), user.messages.size());
		for (long i = Math.max(range.getStartNumber(), 1); i <= end; i++) {
			Message message = user.messages.get((int) i - 1);
			user.unread.remove(message);
			page.add(message);
		}
		MessageListResp resp = new MessageListResp();
		resp.setRecordsNumber((long) user.messages.size());
		resp.setMessages(page.isEmpty() ? null : page);
		return resp;
	}

	/** Up to as many messages as the range holds, oldest first, each handed out once. */
	private MessageNoticeListResp notices(User user, StartEndNumber range) {
		List<Message> notices = new ArrayList<Message>();
		long count = range.getEndNumber() - range.getStartNumber() + 1;
		for (int i = user.messages.size() - 1; i >= 0 && notices.size() < count; i--) {
			Message message = user.messages.get(i);
			if (user.unnoticed.remove(message)) {
				notices.add(message);
			}
		}
		MessageNoticeListResp resp = new MessageNoticeListResp();
		resp.setMessages(notices.isEmpty() ? null : notices);
		return resp;
	}

	// ---- favourites, fence, photos

	/**
	 * The app uploads the favourites added on the phone (no id yet) and the stored ones deleted
	 * there (with their id); it gets back the whole list, which replaces its own.
	 */
	private SyncFavoritePOIResp syncFavourites(User user, SyncFavoritePOIReq req) {
		for (PoiFavorite favourite : req.getPoiFavoriteList()) {
			if (favourite.getPoiFavoriteID() == null) {
				favourite.setPoiFavoriteID(++lastId);
				user.favourites.add(favourite);
			} else {
				for (Iterator<PoiFavorite> it = user.favourites.iterator(); it.hasNext();) {
					if (it.next().getPoiFavoriteID().equals(favourite.getPoiFavoriteID())) {
						it.remove();
					}
				}
			}
		}
		SyncFavoritePOIResp resp = new SyncFavoritePOIResp();
		resp.setPoiFavoriteList(new ArrayList<PoiFavorite>(user.favourites));
		return resp;
	}

	/** Operation 1 sets the fence (an "off" switch removes it), 2 deletes it, 4 reads it. */
	private MP_ElecFenceOperResp fence(Car car, MP_ElecFenceOperReq req) {
		int operation = req.getOperation() == null ? 0 : req.getOperation();
		if (operation == 1 && req.getElecFence() != null) {
			ElecFence fence = req.getElecFence();
			if (fence.getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.off) {
				car.fence = null;
			} else {
				if (fence.getFenceId() == null) {
					fence.setFenceId(++lastId);
				}
				fence.setChargeTime(now());
				car.fence = fence;
			}
		} else if (operation == 2) {
			car.fence = null;
		} else if (operation != 4) {
			throw new Fault(16110, "Unknown fence operation " + operation);
		}
		MP_ElecFenceOperResp resp = new MP_ElecFenceOperResp();
		resp.setElecFence(car.fence);
		return resp;
	}

	/** Keeps the uploaded photo; a type 2 upload is the photo of the car in the request. */
	private MPResourceUploadResp upload(User user, String vin, MPResourceUploadReq req) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (FileContent part : req.getFileContents()) {
			bytes.write(part.getFileContent(), 0, part.getFileContent().length);
		}
		String id = "photo" + (++lastId);
		if (req.getType() == 2) {
			car(user, vin).photo = id;
		}
		photos.put(id, bytes.toByteArray());
		MPResourceUploadResp resp = new MPResourceUploadResp();
		resp.setResourceId(id);
		return resp;
	}

	/** The bytes served at /images/<name>, or null. */
	synchronized byte[] photo(String name) {
		return photos.get(name);
	}

	// ---- helpers

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static Timestamp timestamp(long seconds) {
		Timestamp timestamp = new Timestamp();
		timestamp.setSeconds(seconds);
		return timestamp;
	}

	static String pad(String login) {
		StringBuilder uid = new StringBuilder();
		for (int i = login.length(); i < 50; i++) {
			uid.append('0');
		}
		return uid.append(login).toString();
	}

	@SuppressWarnings("unchecked")
	static <T> T read(byte[] data, Class<T> type) {
		return (T) new OTADecoder(new ByteArrayInputStream(data)).decode(type);
	}

	@SuppressWarnings("unchecked")
	static byte[] encode(Object entity) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new OTAEncoder(out).encode(entity);
		return out.toByteArray();
	}
}
