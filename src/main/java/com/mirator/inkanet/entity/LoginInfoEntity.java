/*
 * Process-wide holder of the current login: one lazily created instance keeps the user, the
 * selected car and a Class tag, while the logged-in flag is a static guarded by the class lock.
 * The entity getters create empty objects on demand, so they never return null, even after a
 * setter stored null.
 */
package com.mirator.inkanet.entity;

public class LoginInfoEntity {
	private Class<?> loginTAG;
	private static LoginInfoEntity loginInfoEntity;
	private UserInfoEntity userInfoEntity;
	private CarInfoEntity carInfoEntity;
	private static Boolean isLogin=false;

	public Class<?> getLoginTAG() {
		return loginTAG;
	}

	public void setLoginTAG(Class<?> loginTAG) {
		this.loginTAG = loginTAG;
	}

	/**
	 * Created on the first call; later calls return that same instance.
	 */
	public static LoginInfoEntity getLoginInfoEntity() {
		if (loginInfoEntity == null) {
			loginInfoEntity = new LoginInfoEntity();
		}
		return loginInfoEntity;
	}

	public CarInfoEntity getCarInfoEntity() {
		if (carInfoEntity == null) {
			carInfoEntity = new CarInfoEntity();
		}
		return carInfoEntity;
	}

	public void setCarInfoEntity(CarInfoEntity carInfoEntity) {
		this.carInfoEntity = carInfoEntity;
	}

	public UserInfoEntity getUserInfoEntity() {
		if (userInfoEntity == null) {
			userInfoEntity = new UserInfoEntity();
		}
		return userInfoEntity;
	}

	public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
		this.userInfoEntity = userInfoEntity;
	}
	
	@Override
	public String toString() {
		// Starts empty and appends only the parts that exist, so it returns an empty string when
		// neither entity has been created.
		String loginInfo="";
		if (carInfoEntity != null) {
			loginInfo+="carInfo:{" + carInfoEntity.toString()+"},";
		}
		if (userInfoEntity!=null) {
			loginInfo+="userInfo:{"+userInfoEntity.toString()+"}";
		}
		return loginInfo;
	}

	public static Boolean getIsLogin() {
		// Reads and writes share the class monitor, so a value set on one thread is seen by the
		// next caller on another.
		synchronized (LoginInfoEntity.class) {
			return isLogin;
		}
	}

	public static void setIsLogin(Boolean value) {
		synchronized (LoginInfoEntity.class) {
			isLogin=value;
		}
	}

}
