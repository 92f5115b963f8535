/*
 * Per-page store for LicenseToken credentials together with their version, size and page-number
 * metadata. The fetch, remove and save operations declare checked exceptions that callers must
 * handle.
 */
package app.tables;

import java.util.List;

public interface PageStore {
  void discard(String page);

  LicenseToken find(String page);

  void store(LicenseToken credential, String page);

  Integer count(String page);

  void update(String page, int version, long size);

  void touch(String page);

  List<LicenseToken> listAll();

  String fetch(String page) throws DecodeFailure, SignRequestException;

  void remove(String page) throws DecodeFailure, SignRequestException;

  void save(LicenseToken credential, String page, int docVersion, Integer pageNumber) throws PinApiException;
}
