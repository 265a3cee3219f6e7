// Play 5-p3, ball 3 of lottery 5: each ball picked is one note.
// The app calls bettingAmount(key, picks) with the picked balls ("," between balls, "|" between rows)
// and randomBalls(balls) with the play's balls ("|" between them); answers go to the LotteryBet bridge.
var notes = 0;

function bettingAmount(key, picks) {
    notes = String(picks).split(/[,| ]+/).filter(function (p) { return p !== ''; }).length;
    LotteryBet.showBettingAmount(notes);
}

function randomBalls(balls) {
    var list = String(balls).split('|');
    LotteryBet.showRandomBalls(list[Math.floor(Math.random() * list.length)]);
}

function validLimitCount() {
    LotteryBet.callBetLimitCount(notes);
}
