package app.tables;

import com.syralix.personal.sdk.android.otp.Otp;

import java.security.Provider;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class OtpManager {

	private final SecureStore2 secureStore;
	private final SessionFactory sessionFactory;
	private final Provider provider;
	private final IpAddressValidator validator;

	public OtpManager(SecureStore2 secureStore, SessionFactory sessionFactory, Provider provider) {
		this.secureStore = secureStore;
		this.sessionFactory = sessionFactory;
		this.provider = provider;
		validator = new IpAddressValidator();
	}

	public void activate(String serial, String seed, String pin) throws DecodeFailure, SignRequestException,
			InvalidCodeException, CacheSpec, CacheKey, TamperException, OtpMessageException {
		LicenseToken existing = findDevice(serial);

		if (existing == null) {
			throw new OtpMessageException(serial);
		}

		boolean locked = isLocked(pin);
		if (!locked) {
			throw new InvalidCodeException();
		}

		if (seed.equals(pin)) {
			throw new CacheKey();
		}

		if (existing.isActive()) {
			throw new CacheSpec();
		}

		secureStore.encryptAndStore(existing, seed, pin);

	}

	public RecordInfo generateToken(String seed, String masterPin) throws PinClientException {
		return sessionFactory.open(seed, masterPin);
	}

	public LicenseToken findDevice(String serial) {
		LicenseToken result = null;

		// try access to the secure store
		try {
			result = secureStore.load(serial);
		} catch (Exception e) {
			throw e;
		}

		return result;
	}

	public String resolveCode(String serial, String masterPin) throws DecodeFailure, SignRequestException {
		return secureStore.unlock(serial, masterPin);
	}

	public void registerDevice(String serial, String seed, String pin, String masterPin, CardType cardType,
			Integer startOffset, Integer timeout, String description, AlgorithmCatalog.Tier tier, int codeDigits, int algorithmVersion, String algorithmKey)
			throws PinClientException, OtpException2 {

		if (containsDevice(seed, description, listDevices())) {
			throw new OtpException2();
		}

		LicenseToken entry = new LicenseToken(serial, seed, pin, cardType, 10, 0L, timeout,
				description, new Date(), tier, codeDigits, algorithmVersion);

		try {
			secureStore.storeSized(entry, masterPin, startOffset, algorithmKey);
		} catch (PinApiException e) {
			throw new PinClientException(
					StringDecoder.decode("Rlsumk&ys#ced\u001fnokace]", 'y', '\u0001'));
		}
	}

	public void removeDevice(String serial, String masterPin) throws DecodeFailure, SignRequestException, CacheSpec,
			OtpMessageException {

		LicenseToken entry = findDevice(serial);
		if (entry == null) {
			throw new OtpMessageException(serial);
		}

		if (entry.isActive()) {
			throw new CacheSpec();
		}

		secureStore.store(serial, masterPin);
	}

	public Integer getCounter(String serial) {
		Integer result = null;
		result = secureStore.fetchInteger(serial);
		return result;
	}

	public boolean isLocked(String ip) {
		return validator.isValidAddress(ip);
	}

	public void reset(String serial) {
		secureStore.discard(serial);
	}

	public Otp createOtp(LicenseToken entry, String masterPin) throws PinClientException {
		long counterValue;
		Long stepSize = null;
		Long period = null;
		String codeText;

		boolean timeBased = entry.getOwner() == CardType.TOTP;
		if (timeBased) {
			TotpGenerator gen = new TotpGenerator(entry.getVersion().intValue());
			counterValue = gen.currentStep(System.currentTimeMillis() / 1000L);
			stepSize = gen.nextStepTime(counterValue + 1L) - System.currentTimeMillis() / 1000L;
			period = (long) entry.getVersion().intValue();

			OtpCalculator otpCalculator = new OtpCalculator(entry.getLevel(), entry.getTier(), provider);
			codeText = otpCalculator.calculate(masterPin, counterValue);
		} else {
			counterValue = secureStore.fetchInteger(entry.getToken()).intValue();
			secureStore.erase(entry.getToken());

			OtpCalculator otpCalculator = new OtpCalculator(entry.getLevel(), entry.getTier(), provider);
			codeText = otpCalculator.calculate(masterPin, counterValue);
		}
		Otp otp = new Otp(codeText, stepSize, period);
		return otp;
	}

	public List<LicenseToken> listDevices() {
		List<LicenseToken> devices = null;
		try {
			// get the list results
			devices = secureStore.listEntries();
		} catch (Exception e) {
			throw e;
		}
		return devices;
	}

	public boolean containsDevice(String seed, String description, List<LicenseToken> devices) {
		boolean result = false;
		Iterator<LicenseToken> it = devices.iterator();
		while (it.hasNext()) {
			LicenseToken device = it.next();
			if (equalNullable(seed, device.getLabel()) && equalNullable(description, device.getName())) {
				result = true;
				break;
			}
		}
		return result;
	}

	private boolean equalNullable(String first, String second) {
		return first == null && second == null 
				|| (first != null && second != null) && first.equals(second);
	}
}
