#!/usr/bin/env bash
# Try the app without a device: ./run-app.sh [CLICKS] [LOCALE] [-Dname=value ...]
#   CLICKS: comma-separated texts or view-id names to click in turn, e.g.
#           "fragment_choose_language_english,fragment_onboarding_next"
#   LOCALE: a resource qualifier such as fo (the device's language)
#   -D...:  settings for the run, e.g. -Dsamleikin.tokbl.url=http://127.0.0.1:8080/ (README)
# Starts the launcher activity under Robolectric, prints what each screen shows and writes
# target/app-run/NN-<Activity>.png.
cd "$(dirname "$0")" && exec mvn -B -ntp -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapp.clicks="${1:-}" -Dapp.locale="${2:-}" -Dsurefire.printSummary=false "${@:3}"
