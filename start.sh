#!/usr/bin/env bash
# Starts the app as its host would, under Robolectric: the launcher activity, or the intent given.
# Usage: ./start.sh [INTENT] [STEPS]
#   INTENT  a URI (evveza://tab/bookStore), a component with extras (.ui.main.MainActivity?key=value)
#           or shortcut:LABEL;
#           empty for the manifest's MAIN/LAUNCHER activity
#   STEPS   comma separated, what a device and its user do (README.md, "Start the app"):
#           tap:ID_NAME, tap:Text (a finger at the view's centre), touch:X/Y, press:X/Y, press:ID_NAME
#           (a long press), type:ID_NAME=TEXT, ime:ID_NAME, back, wait:MS,
#           open:INTENT (same forms as INTENT; empty for the launcher), push:FILE (to Download),
#           pin:add|pin:cancel (the answer to the launcher's add-widget question)
#           shortcut:LABEL (a launcher shortcut; also as INTENT)
# After each step it prints the resumed activity, the texts on screen (dialog, popup, toast,
# clipboard) and saves app/target/start/N.png.
cwd="$PWD"
cd "$(dirname "$0")"
mvn -q install -DskipTests && mvn -q -pl app surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.intent="${1:-}" -Dstart.steps="${2:-}" -Dstart.cwd="$cwd" -DtrimStackTrace=false
