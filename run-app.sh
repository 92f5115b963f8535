#!/usr/bin/env bash
# Try the app without a device: ./run-app.sh [CLICKS] [LOCALE] [-Dname=value ...]
#   CLICKS: comma-separated texts or view-id names to tap in turn, or "id=text" to type text into a
#           field, e.g. "fragment_choose_language_english,fragment_onboarding_next"
#   LOCALE: a resource qualifier such as fo (the device's language)
#   -D...:  settings for the run, e.g. -Dsamleikin.camera.image=target/standin/office-qr.png (README)
# Starts the stand-in server (stubs/standin) unless samleikin.tokbl.url and samleikin.idp.url are
# given, then the launcher activity under Robolectric; prints what each screen shows and writes
# target/app-run/NN-<Activity>.png.
cd "$(dirname "$0")" && exec mvn -B -ntp -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapp.clicks="${1:-}" -Dapp.locale="${2:-}" -Dsurefire.printSummary=false "${@:3}"
