#!/usr/bin/env bash
# Starts the app as its host would, under Robolectric: the launcher activity, or the intent given.
# Usage: ./start.sh [INTENT] [STEPS]
#   INTENT  a URI (evveza://tab/bookStore) or a component with extras (.ui.main.MainActivity?key=value);
#           empty for the manifest's MAIN/LAUNCHER activity
#   STEPS   comma separated: tap:ID_NAME, tap:Text, back, wait:MS
# After each step it prints the resumed activity and the texts on screen and saves app/target/start/N.png.
cd "$(dirname "$0")"
mvn -q install -DskipTests && mvn -q -pl app surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.intent="${1:-}" -Dstart.steps="${2:-}" -DtrimStackTrace=false
