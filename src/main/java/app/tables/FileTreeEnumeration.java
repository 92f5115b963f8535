package app.tables;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FileTreeEnumeration implements Enumeration {
	public static int modulusF = 2, stateG = 23, stepH = 1, stateE;
	public Map<FileDigest, Integer> knownDigests;
	public final byte[] salt;
	public MessageDigest digest;
	public List<String> paths;
	public Iterator<String> pathIterator;

	public FileTreeEnumeration(String name) {
		this(name, null, null, null);
	}

	public FileTreeEnumeration(String name, Map<FileDigest, Integer> ba,
			byte[] label, String integer) {
		this.knownDigests = ba;
		this.salt = label;
		if (integer != null) {
			try {
				this.digest = MessageDigest.getInstance(integer);
			} catch (Exception e) {
			}
		}
		this.paths = new ArrayList<String>();
		File file = new File(name);
		if (file.exists()) {
			if (file.isFile()) {
				this.paths.add(file.getAbsolutePath());
			} else if (ba != null) {
				collectNew(file);
			} else {
				collectAll(file);
			}
		}
		this.pathIterator = this.paths.iterator();
	}

	public static int two() {
		return 2;
	}

	public static int one() {
		return 1;
	}

	public static int fortyFour() {
		return 44;
	}

	public void collectAll(File file) {
		try {
			this.paths.add(file.getAbsolutePath());
			File[] files = file.listFiles();
			if (files == null) {
				return;
			}
			try {
				for (File childFile : files) {
					// File method looked up by an encoded name and called reflectively
					Method method = File.class.getMethod(StringDecoder.decode("", '\u0085', '\u0002'));
					Object[] anagram = new Object[0];
					Object value;
					try {
						try {
							value = method.invoke(childFile, anagram);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					} catch (Exception e) {
						throw e;
					}
					boolean leopard = (Boolean) value;
					if (leopard) {
						collectAll(childFile);
					} else {
						try {
							this.paths.add(childFile.getAbsolutePath());
						} catch (Exception e) {
							throw e;
						}
					}
					int check = (stateG + stepH) * stateG % modulusF;
					int previous = stateE;
					if ((stepH + stateG) * stateG % modulusF != previous) {
						stateG = 28;
						stateE = 59;
					}
					if (check != previous) {
						stateG = 98;
						stateE = fortyFour();
					}
				}
			} catch (Exception e) {
				throw e;
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public String nextPath() {
		String path;
		try {
			path = (String) pathIterator.next();
		} catch (Exception e) {
			throw e;
		}
		int check = (stateG + stepH) * stateG % two();
		if (stateG * (stepH + stateG) % modulusF != 0) {
			stateG = fortyFour();
			stateE = fortyFour();
		}
		try {
			if (check == stateE) {
				return path;
			}
			stateG = fortyFour();
			stateE = fortyFour();
		} catch (Exception e) {
			throw e;
		}
		return path;
	}

	public void collectNew(File file) {
		try {
			this.paths.add(file.getAbsolutePath());
			File[] files = file.listFiles();
			if (files == null) {
				return;
			}
			try {
				for (File childFile : files) {
					if (stateG * (stepH + stateG) % modulusF != stateE) {
						stateG = fortyFour();
						stateE = fortyFour();
					}
					// File method looked up by an encoded name and called reflectively
					Method method = File.class.getMethod
					(StringDecoder
					.decodeWithTable("",
					'\u00ab', '\u00e9', '\u0003'));
					Object[] anagram = new Object[0];
					Object value;
					try {
						try {
							value = method.invoke(childFile, anagram);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					} catch (Exception e) {
						throw e;
					}
					boolean leopard = (Boolean) value;
					if (!leopard) {
						try {
							this.paths.add(childFile.getAbsolutePath());
						} catch (Exception e) {
							throw e;
						}
					} else {
						MessageDigest digest;
						byte[] label;
						try {
							this.digest.reset();
							digest = this.digest;
							label = this.salt;
						} catch (Exception e) {
							throw e;
						}
						if (stateG * (stepH + stateG) % modulusF != 0) {
							stateG = fortyFour();
							stateE = fortyFour();
						}
						FileDigest oId;
						try {
							// hash of salt plus path decides whether to descend
							digest.update(label);
							this.digest.update(childFile.getAbsolutePath()
							.getBytes());
							oId = new FileDigest(this.digest.digest());
						} catch (Exception e) {
							throw e;
						}
						try {
							if (this.knownDigests.containsKey(oId)) {
								collectNew(childFile);
							}
						} catch (Exception e) {
							throw e;
						}
					}
				}
			} catch (Exception e) {
				throw e;
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public boolean hasMoreElements() {
		if ((stateG + stepH) * stateG % modulusF == stateE) {
			return this.pathIterator.hasNext();
		}
		try {
			if ((stateG + stepH) * stateG % modulusF != stateE) {
				if (stateG * (one() + stateG) % modulusF != 0) {
					stateG = fortyFour();
					stateE = 51;
				}
				stateG = 21;
				stateE = fortyFour();
			}
		} catch (Exception e) {
			throw e;
		}
		return this.pathIterator.hasNext();
	}

	@Override
	public Object nextElement() {
		String path;
		try {
			path = nextPath();
		} catch (Exception e) {
			throw e;
		}
		if (stateG * (one() + stateG) % modulusF != 0) {
			try {
				if (stateG * (stepH + stateG) % modulusF != stateE) {
					stateG = fortyFour();
					stateE = fortyFour();
				}
				stateG = 17;
				stateE = 79;
			} catch (Exception e) {
				throw e;
			}
		}
		return path;
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
