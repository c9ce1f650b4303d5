/*
 * Applies one long, fixed chain of bitwise AND, OR, XOR and AND-NOT steps to the fields of a
 * shared zzca object. Some fields are read as masks and results are folded back into others. Data
 * moves only through those fields, and each step reads what earlier steps in the same call, or
 * earlier calls, left behind, so the steps form a strict sequence. Only bitwise operators appear,
 * so each bit of a result depends only on the same bit of its inputs, with no carries or shifts.
 * Many fields serve first as scratch and are later overwritten, so a field's meaning changes down
 * the method.
 */
package com.google.android.gms.internal;

/**
 * Keeps only the zzca reference it was built with, and every effect of a lands in that object's
 * fields. Two instances built on one zzca therefore act on the same data.
 */
final class StateMixer2 implements ik {
    /**
     * The constructor stores the caller's reference rather than a copy of the object. Fields
     * changed by a are seen by every other holder of this zzca, and their changes feed the next
     * call. No lock is taken here, so callers that share one zzca across threads must order the
     * calls themselves.
     */
    private zzca state;

    /**
     * Accepts the reference as given, with no null check. A null value only shows up later, as a
     * NullPointerException on the first field access inside a.
     */
    StateMixer2(zzca state) {
        this.state = state;
    }

    // Runs one fixed sequence of bitwise mixing steps over the shared state; the arrays are not read.
    @Override
    public final void a(byte[] b1, byte[] b2) {
        // zzadq is scratch here: it keeps the bits of zzaaf that are clear in zzaav, is folded
        // into zzaev, and is then overwritten. For example, zzaaf=1100 and zzaav=1010 give 1100 &
        // 0101 = 0100, so only that one bit reaches zzaev. The later step zzadq = zzaan & ~zzadq
        // reads the value built by the next two lines, so these steps cannot be moved past it.
        this.state.zzadq = this.state.zzaaf & ~this.state.zzaav;
        this.state.zzaev ^= this.state.zzadq;
        this.state.zzadq = this.state.zzabd | this.state.zzaav;
        this.state.zzadq ^= this.state.zzadb;
        // zzacm keeps the bits where exactly one of zzaav and zzaaf is set. zzaen and zzacb derive
        // from it at once. It is read again much further down, when zzaan is ORed into it, and
        // nothing writes it in between.
        this.state.zzacm = this.state.zzaav ^ this.state.zzaaf;
        this.state.zzaen = this.state.zzacm ^ this.state.zzabd;
        this.state.zzacb = this.state.zzacm & ~this.state.zzabd;
        // zzael holds the bits common to zzaav and zzaaf and keeps that value until zzaan is ORed
        // into it far below. zzaem, zzaff, zzadk, zzadc, zzafk and zzaeb all read it first.
        this.state.zzael = this.state.zzaav & this.state.zzaaf;
        this.state.zzaem = this.state.zzael & ~this.state.zzabd;
        // XORing x & ~y back with x leaves x & y, so zzaem ends as zzael & zzabd. For example,
        // with zzael=1110 and zzabd=0110 the masked value is 1000, and the XOR gives 0110.
        this.state.zzaem ^= this.state.zzael;
        // zzaff and zzadk both start as zzabd | zzael. Only zzaff takes zzadb now. zzadk waits for
        // zzaan to be ORed in later, so the two must not be merged into one field.
        this.state.zzaff = this.state.zzabd | this.state.zzael;
        this.state.zzaff ^= this.state.zzadb;
        this.state.zzadk = this.state.zzabd | this.state.zzael;
        this.state.zzadc = this.state.zzaaf & ~this.state.zzael;
        this.state.zzabr = this.state.zzabd | this.state.zzadc;
        this.state.zzabr ^= this.state.zzadb;
        // zzafk and zzaeb start from the same zzael & ~zzabd and differ only in what is XORed in
        // next, zzaav or zzaaf. Each computes the value again rather than reading the other.
        this.state.zzafk = this.state.zzael & ~this.state.zzabd;
        this.state.zzafk ^= this.state.zzaav;
        this.state.zzaeb = this.state.zzael & ~this.state.zzabd;
        this.state.zzaeb ^= this.state.zzaaf;
        // zzacg and zzabw are updated in place, so the values they carry into this call matter.
        // zzabw is reduced to the bits of zzaba it does not cover, combined with zzacg, and only
        // then folded into zzzj.
        this.state.zzacg &= ~this.state.zzaak;
        this.state.zzacg ^= this.state.zzacx;
        this.state.zzabw |= this.state.zzaak;
        this.state.zzabw ^= this.state.zzacy;
        this.state.zzabw = this.state.zzaba & ~this.state.zzabw;
        this.state.zzabw ^= this.state.zzacg;
        this.state.zzzj ^= this.state.zzabw;
        // zzabw is reused as scratch for a second fold. zzaac & zzaak XOR zzze goes into zzaef,
        // which starts a chain of XORs that ends in zzaab.
        this.state.zzabw = this.state.zzaac & this.state.zzaak;
        this.state.zzabw ^= this.state.zzze;
        this.state.zzaef ^= this.state.zzabw;
        // Each XOR in this chain uses the field the line before just updated, so zzaab ends up
        // changed by zzaef, zzabx and zzacj together. Swapping any two of these lines changes
        // which values reach zzaab.
        this.state.zzabx ^= this.state.zzaef;
        this.state.zzacj ^= this.state.zzabx;
        this.state.zzaab ^= this.state.zzacj;
        this.state.zzacj = this.state.zzzt & ~this.state.zzaab;
        this.state.zzabx = this.state.zzaab | this.state.zzzt;
        // (a | b) ^ b equals a & ~b, so before masking zzaef becomes zzaab & ~zzzt. For zzaab=0110
        // and zzzt=0011 the OR is 0111 and the XOR gives 0100. zzabx keeps the plain OR.
        this.state.zzaef = this.state.zzaab | this.state.zzzt;
        this.state.zzaef ^= this.state.zzzt;
        this.state.zzaef = this.state.zzaaj & ~this.state.zzaef;
        this.state.zzaef &= ~this.state.zzzl;
        // zzade only gains bits here. The rest of its value comes when the finished zzafb is XORed
        // in further down.
        this.state.zzade |= this.state.zzaab;
        this.state.zzadp &= ~this.state.zzaak;
        this.state.zzadp ^= this.state.zzafb;
        this.state.zzaee ^= this.state.zzadp;
        // zzabh changes here and is read as a mask through most of the rest of the method, until
        // it is changed again near the end. zzaee is then reused to hold zzabh & zzaar.
        this.state.zzabh ^= this.state.zzaee;
        this.state.zzaee = this.state.zzabh & this.state.zzaar;
        this.state.zzaet ^= this.state.zzaee;
        this.state.zzaet |= this.state.zzzf;
        this.state.zzaet ^= this.state.zzabh;
        // (a & x) ^ x equals x & ~a, so zzadp ends as zzaee & ~zzaaj. For example, zzaee=1011 and
        // zzaaj=0011 give 0011 and then 1000.
        this.state.zzadp = this.state.zzaaj & this.state.zzaee;
        this.state.zzadp ^= this.state.zzaee;
        this.state.zzada ^= this.state.zzadp;
        this.state.zzada |= this.state.zzaab;
        this.state.zzadp = this.state.zzaar & ~this.state.zzaee;
        // zzafb and zzabw take the same zzaaj & ~zzadp. zzabw is narrowed at once by zzzf, while
        // zzafb keeps its value until zzabq is XORed into it further down.
        this.state.zzafb = this.state.zzaaj & ~this.state.zzadp;
        this.state.zzabw = this.state.zzaaj & ~this.state.zzadp;
        this.state.zzabw = this.state.zzzf & ~this.state.zzabw;
        this.state.zzacg = this.state.zzadp ^ this.state.zzaaj;
        this.state.zzacy = this.state.zzaar & ~this.state.zzabh;
        this.state.zzacy &= this.state.zzaaj;
        this.state.zzacx = this.state.zzzf & ~this.state.zzacy;
        // zzadr is updated in place and used to seed zzaby, and only then overwritten with zzaaj &
        // zzabh. Moving that overwrite up would change zzaby.
        this.state.zzadr ^= this.state.zzabh;
        this.state.zzaby = this.state.zzadr | this.state.zzzf;
        this.state.zzaby |= this.state.zzaab;
        this.state.zzaby ^= this.state.zzadr;
        this.state.zzaby |= this.state.zzaaz;
        this.state.zzadr = this.state.zzaaj & this.state.zzabh;
        this.state.zzabg = this.state.zzadr & ~this.state.zzzf;
        this.state.zzadw = this.state.zzabh & ~this.state.zzaar;
        this.state.zzafa ^= this.state.zzadw;
        this.state.zzadw = this.state.zzzf & this.state.zzafa;
        this.state.zzadw |= this.state.zzaab;
        // zzaek keeps zzabh | zzaar for three later reads, by zzabq, zzacx and zzadw. Nothing
        // writes it in between.
        this.state.zzaek = this.state.zzabh | this.state.zzaar;
        this.state.zzabq ^= this.state.zzaek;
        this.state.zzabw ^= this.state.zzabq;
        this.state.zzada ^= this.state.zzabw;
        this.state.zzacx ^= this.state.zzaek;
        this.state.zzacx &= ~this.state.zzaab;
        this.state.zzabw = this.state.zzzf & ~this.state.zzabh;
        // zzabq is reused to hold the bits where zzabh and zzaar differ. From here it is the main
        // mask and operand for building zzacf, zzafb and zzadw.
        this.state.zzabq = this.state.zzabh ^ this.state.zzaar;
        this.state.zzacf = this.state.zzaaj & this.state.zzabq;
        this.state.zzacf ^= this.state.zzadp;
        // zzacf is built by alternating masks and XORs. Each AND-NOT with zzzf or zzaab clears
        // bits before the next XOR, so the order of these steps decides which inputs survive in
        // the bits those masks cover.
        this.state.zzacf = this.state.zzzf & ~this.state.zzacf;
        this.state.zzacf ^= this.state.zzadr;
        this.state.zzacf &= ~this.state.zzaab;
        this.state.zzacf ^= this.state.zzabg;
        this.state.zzacf |= this.state.zzaaz;
        this.state.zzacf ^= this.state.zzada;
        // zzadd takes the finished zzacf. It is later used as an AND or OR mask for zzadv, zzacu,
        // zzaeg, zzaej, zzaen and zzacp, so it must be updated before those steps.
        this.state.zzadd ^= this.state.zzacf;
        this.state.zzaep ^= this.state.zzabq;
        this.state.zzaep ^= this.state.zzzf;
        this.state.zzafb ^= this.state.zzabq;
        this.state.zzafb &= ~this.state.zzzf;
        this.state.zzafb ^= this.state.zzacg;
        this.state.zzade ^= this.state.zzafb;
        this.state.zzafb = this.state.zzzf & this.state.zzabq;
        this.state.zzafb ^= this.state.zzacg;
        this.state.zzacx ^= this.state.zzafb;
        this.state.zzafb = this.state.zzaaj & this.state.zzabq;
        this.state.zzafb ^= this.state.zzaee;
        this.state.zzafb |= this.state.zzzf;
        this.state.zzafb ^= this.state.zzafa;
        this.state.zzadw ^= this.state.zzafb;
        this.state.zzadw &= ~this.state.zzaaz;
        this.state.zzadw ^= this.state.zzade;
        // zzzc changes here. It is then used as a mask in many steps below, including the zzabm,
        // zzaai and zzaaa combinations.
        this.state.zzzc ^= this.state.zzadw;
        this.state.zzadw = this.state.zzaaj & ~this.state.zzabq;
        this.state.zzadw ^= this.state.zzaek;
        this.state.zzadw |= this.state.zzzf;
        this.state.zzadw ^= this.state.zzacy;
        this.state.zzadw &= ~this.state.zzaab;
        this.state.zzadw ^= this.state.zzaep;
        this.state.zzaby ^= this.state.zzadw;
        // zzzq takes zzaby only after zzadw has been XORed into it.
        this.state.zzzq ^= this.state.zzaby;
        this.state.zzaeq ^= this.state.zzabq;
        this.state.zzabw ^= this.state.zzaeq;
        this.state.zzabw |= this.state.zzaab;
        this.state.zzabw ^= this.state.zzaet;
        this.state.zzabw |= this.state.zzaaz;
        this.state.zzabw ^= this.state.zzacx;
        // zzaam changes here. zzabw then keeps zzzi | zzaam untouched until zzabj is XORed into it
        // in the zzaau group and zzabk is ANDed in after that.
        this.state.zzaam ^= this.state.zzabw;
        this.state.zzabw = this.state.zzzi | this.state.zzaam;
        this.state.zzabj |= this.state.zzaec;
        this.state.zzabj ^= this.state.zzzu;
        // zzaay is updated and then used as the left side of several x = zzaay & ~x steps, where
        // each field's own incoming value acts as the mask. zzaew, zzaed and zzacr have not been
        // written earlier in this call, so these results depend on what the previous call left in
        // them.
        this.state.zzaay ^= this.state.zzabj;
        this.state.zzabu &= this.state.zzaay;
        this.state.zzabu ^= this.state.zzadv;
        this.state.zzaew = this.state.zzaay & ~this.state.zzaew;
        this.state.zzaew ^= this.state.zzadu;
        this.state.zzaew &= ~this.state.zzack;
        this.state.zzaed = this.state.zzaay & ~this.state.zzaed;
        this.state.zzaed ^= this.state.zzaez;
        this.state.zzacr = this.state.zzaay & ~this.state.zzacr;
        this.state.zzacr ^= this.state.zzadm;
        this.state.zzacr |= this.state.zzack;
        this.state.zzacr ^= this.state.zzabu;
        // zzaan changes here and is read by most steps of the next groups. It is changed again in
        // place much later, after zzact is rebuilt from zzaaq.
        this.state.zzaan ^= this.state.zzacr;
        this.state.zzacr = this.state.zzaan | this.state.zzadb;
        this.state.zzacr ^= this.state.zzafd;
        this.state.zzacr = this.state.zzzj & ~this.state.zzacr;
        this.state.zzaen ^= this.state.zzaan;
        this.state.zzafd = this.state.zzaan & ~this.state.zzaes;
        this.state.zzafd ^= this.state.zzaem;
        this.state.zzabu = this.state.zzafd & this.state.zzzj;
        this.state.zzabu ^= this.state.zzafd;
        this.state.zzabu = this.state.zzabl & ~this.state.zzabu;
        this.state.zzadk |= this.state.zzaan;
        this.state.zzadk ^= this.state.zzacb;
        this.state.zzadk &= this.state.zzzj;
        this.state.zzaff &= ~this.state.zzaan;
        this.state.zzaff ^= this.state.zzacn;
        this.state.zzaff = this.state.zzzj & ~this.state.zzaff;
        // zzadq still holds zzabd | zzaav XOR zzadb from the start of the method. This keeps the
        // zzaan bits outside it before the result is XORed into zzaff.
        this.state.zzadq = this.state.zzaan & ~this.state.zzadq;
        this.state.zzadq ^= this.state.zzaes;
        this.state.zzaff ^= this.state.zzadq;
        this.state.zzafe &= ~this.state.zzaan;
        this.state.zzafe ^= this.state.zzabd;
        this.state.zzacr ^= this.state.zzafe;
        this.state.zzacr &= this.state.zzabl;
        this.state.zzaem &= ~this.state.zzaan;
        this.state.zzaem ^= this.state.zzael;
        this.state.zzaem = this.state.zzzj & ~this.state.zzaem;
        this.state.zzaem ^= this.state.zzaen;
        this.state.zzacr ^= this.state.zzaem;
        // zzze changes here, and the next lines keep pairwise forms of zzaeh and zzze. zzacr,
        // zzaem and zzafe all hold zzaeh | zzze. (zzze | zzaeh) ^ zzaeh leaves zzadq as zzze &
        // ~zzaeh, so zzze=0101 and zzaeh=0011 give 0111 and then 0100.
        this.state.zzze ^= this.state.zzacr;
        this.state.zzacr = this.state.zzaeh | this.state.zzze;
        this.state.zzaem = this.state.zzaeh | this.state.zzze;
        this.state.zzaen = this.state.zzaeh & ~this.state.zzze;
        this.state.zzafe = this.state.zzaeh | this.state.zzze;
        this.state.zzadq = this.state.zzze | this.state.zzaeh;
        this.state.zzadq ^= this.state.zzaeh;
        this.state.zzadb |= this.state.zzaan;
        this.state.zzadb ^= this.state.zzaev;
        this.state.zzabr |= this.state.zzaan;
        this.state.zzabr ^= this.state.zzaes;
        this.state.zzadk ^= this.state.zzabr;
        // This group derives values from zzzx, zzaan, zzzh and zzaaf, with zzaci and zzadt as
        // masks. zzacn and zzafk are reused as scratch several times, so each read refers to the
        // most recent assignment above it.
        this.state.zzabr = this.state.zzzx & ~this.state.zzaan;
        this.state.zzaes &= ~this.state.zzaan;
        this.state.zzaes ^= this.state.zzafk;
        this.state.zzafk = this.state.zzaan | this.state.zzzh;
        this.state.zzaev = this.state.zzzx & this.state.zzafk;
        this.state.zzacn = this.state.zzzx & this.state.zzafk;
        this.state.zzafk &= ~this.state.zzzh;
        this.state.zzaev ^= this.state.zzafk;
        this.state.zzaev = this.state.zzaaf & ~this.state.zzaev;
        this.state.zzafk = this.state.zzzx & ~this.state.zzaan;
        this.state.zzafd = this.state.zzzx & this.state.zzaan;
        this.state.zzadm = this.state.zzzh & ~this.state.zzaan;
        this.state.zzacn ^= this.state.zzadm;
        this.state.zzacz ^= this.state.zzacn;
        this.state.zzacz &= this.state.zzaci;
        this.state.zzadm &= this.state.zzzx;
        this.state.zzadm ^= this.state.zzzh;
        this.state.zzacn = this.state.zzaan & this.state.zzzh;
        this.state.zzafd ^= this.state.zzacn;
        this.state.zzafd = this.state.zzaaf & ~this.state.zzafd;
        this.state.zzafd ^= this.state.zzadm;
        this.state.zzaez = this.state.zzzx & this.state.zzacn;
        this.state.zzaez = this.state.zzaaf & ~this.state.zzaez;
        this.state.zzaez ^= this.state.zzads;
        this.state.zzacz ^= this.state.zzaez;
        // zzaez takes zzacz | zzadt before zzacz is narrowed to zzacz & zzadt. Swapping the two
        // lines would make zzaez depend on the narrowed value.
        this.state.zzaez = this.state.zzacz | this.state.zzadt;
        this.state.zzacz &= this.state.zzadt;
        // zzads and zzadu both start from zzzx & ~zzacn, and zzacn at this point holds zzaan &
        // zzzh. zzads is then masked into zzaaf, while zzadu takes zzaan.
        this.state.zzads = this.state.zzzx & ~this.state.zzacn;
        this.state.zzads = this.state.zzaaf & ~this.state.zzads;
        this.state.zzadu = this.state.zzzx & ~this.state.zzacn;
        this.state.zzadu ^= this.state.zzaan;
        this.state.zzacu ^= this.state.zzadu;
        this.state.zzacu = this.state.zzaci & ~this.state.zzacu;
        this.state.zzafk ^= this.state.zzacn;
        this.state.zzadu = this.state.zzaaf & this.state.zzafk;
        this.state.zzadu ^= this.state.zzadm;
        this.state.zzadu = this.state.zzaci & ~this.state.zzadu;
        this.state.zzafk &= this.state.zzaaf;
        // zzacn becomes zzzh & ~(zzaan & zzzh), which is zzzh & ~zzaan. It is XORed into zzabr and
        // then rebuilt again below.
        this.state.zzacn = this.state.zzzh & ~this.state.zzacn;
        this.state.zzabr ^= this.state.zzacn;
        this.state.zzafk ^= this.state.zzabr;
        this.state.zzafk = this.state.zzaci & ~this.state.zzafk;
        this.state.zzafk ^= this.state.zzafd;
        this.state.zzacn = this.state.zzzx & ~this.state.zzacn;
        this.state.zzacn ^= this.state.zzaan;
        this.state.zzaev ^= this.state.zzacn;
        this.state.zzacu ^= this.state.zzaev;
        // The zzadt split is used here in the same order as for zzacz: zzaev takes the OR first,
        // and only then is zzacu narrowed by AND.
        this.state.zzaev = this.state.zzacu | this.state.zzadt;
        this.state.zzaev ^= this.state.zzafk;
        this.state.zzaev ^= this.state.zzaay;
        // zzafe held zzaeh | zzze and now becomes the bits of the new zzaev outside that union.
        this.state.zzafe = this.state.zzaev & ~this.state.zzafe;
        this.state.zzacu &= this.state.zzadt;
        this.state.zzacu ^= this.state.zzafk;
        // zzaak takes zzacu here and is used as a mask in many later groups, including the zzabi
        // and zzaac groups.
        this.state.zzaak ^= this.state.zzacu;
        this.state.zzacu = this.state.zzadq & ~this.state.zzaak;
        this.state.zzads ^= this.state.zzacn;
        this.state.zzadu ^= this.state.zzads;
        this.state.zzacz ^= this.state.zzadu;
        this.state.zzabc ^= this.state.zzacz;
        this.state.zzaez ^= this.state.zzadu;
        this.state.zzabm ^= this.state.zzaez;
        // (a & ~b) ^ b equals a | b, so zzaez ends as zzabm | zzzc. With zzabm=0110 and zzzc=0011
        // the masked value is 0100, and the XOR gives 0111. zzadu then keeps zzabm & zzzc.
        this.state.zzaez = this.state.zzabm & ~this.state.zzzc;
        this.state.zzaez ^= this.state.zzzc;
        this.state.zzadu = this.state.zzabm & this.state.zzzc;
        this.state.zzacm |= this.state.zzaan;
        this.state.zzacm ^= this.state.zzaeb;
        this.state.zzacm = this.state.zzzj & ~this.state.zzacm;
        this.state.zzacm ^= this.state.zzaes;
        this.state.zzabu ^= this.state.zzacm;
        this.state.zzzy ^= this.state.zzabu;
        this.state.zzacw |= this.state.zzaan;
        this.state.zzacw ^= this.state.zzacb;
        this.state.zzacw = this.state.zzzj & ~this.state.zzacw;
        this.state.zzacw ^= this.state.zzadc;
        this.state.zzacw = this.state.zzabl & ~this.state.zzacw;
        this.state.zzacw ^= this.state.zzadk;
        // zzzg changes here, and the next lines keep pairwise forms of zzzg and zzzw. zzadk equals
        // zzabu (both zzzw & ~zzzg). zzacz equals zzadc, because (zzzw | zzzg) & ~zzzw is zzzg &
        // ~zzzw.
        this.state.zzzg ^= this.state.zzacw;
        this.state.zzacw = this.state.zzzg & this.state.zzzw;
        this.state.zzadk = this.state.zzzw & ~this.state.zzacw;
        this.state.zzadc = this.state.zzzg & ~this.state.zzzw;
        this.state.zzacb = this.state.zzadc & ~this.state.zzaam;
        this.state.zzabu = this.state.zzzw & ~this.state.zzzg;
        this.state.zzacm = this.state.zzaam & this.state.zzabu;
        this.state.zzaes = this.state.zzzg ^ this.state.zzzw;
        this.state.zzaeb = this.state.zzzw | this.state.zzzg;
        this.state.zzacz = this.state.zzaeb & ~this.state.zzzw;
        this.state.zzael |= this.state.zzaan;
        this.state.zzael ^= this.state.zzadl;
        this.state.zzael &= this.state.zzzj;
        this.state.zzael ^= this.state.zzadb;
        this.state.zzael &= this.state.zzabl;
        this.state.zzael ^= this.state.zzaff;
        this.state.zzzs ^= this.state.zzael;
        // zzadf and, further down, zzadn are built from zzaay as it stands after its first update,
        // before zzaay is changed again in place using zzacc and zzabt.
        this.state.zzadf = this.state.zzaay & ~this.state.zzadf;
        this.state.zzadf ^= this.state.zzzp;
        this.state.zzadf |= this.state.zzack;
        this.state.zzadj &= this.state.zzaay;
        this.state.zzadj ^= this.state.zzadi;
        this.state.zzaew ^= this.state.zzadj;
        // zzzr changes here and seeds a group built on zzzr, zzabl, zzaap and zzaah. zzaew holds
        // zzzr ^ zzaap only for zzadj and zzadb, and is then overwritten.
        this.state.zzzr ^= this.state.zzaew;
        this.state.zzaew = this.state.zzzr ^ this.state.zzaap;
        this.state.zzadj = this.state.zzaew & this.state.zzaah;
        this.state.zzadj ^= this.state.zzaex;
        this.state.zzabv ^= this.state.zzadj;
        this.state.zzadj = this.state.zzzr & ~this.state.zzabl;
        this.state.zzaex = this.state.zzabl | this.state.zzadj;
        this.state.zzaex &= ~this.state.zzaap;
        this.state.zzadi = this.state.zzadj & ~this.state.zzaap;
        this.state.zzadi ^= this.state.zzadj;
        this.state.zzadi &= this.state.zzaah;
        this.state.zzzp = this.state.zzadj ^ this.state.zzaap;
        this.state.zzzp &= this.state.zzaah;
        this.state.zzadj |= this.state.zzaap;
        this.state.zzael = this.state.zzzr ^ this.state.zzabl;
        this.state.zzaei ^= this.state.zzael;
        // zzaff is set to zzzr & ~zzaap twice. The first value is used by zzabs before the same
        // expression is computed again and extended.
        this.state.zzaff = this.state.zzzr & ~this.state.zzaap;
        this.state.zzabs ^= this.state.zzaff;
        this.state.zzabs &= ~this.state.zzzz;
        this.state.zzaff = this.state.zzzr & ~this.state.zzaap;
        this.state.zzaff ^= this.state.zzael;
        this.state.zzaff &= this.state.zzaah;
        this.state.zzaff ^= this.state.zzaex;
        this.state.zzaff |= this.state.zzzz;
        this.state.zzaex = this.state.zzzr | this.state.zzabl;
        this.state.zzadb = this.state.zzaah & ~this.state.zzaex;
        this.state.zzadb ^= this.state.zzaew;
        this.state.zzacd ^= this.state.zzadb;
        this.state.zzaex |= this.state.zzaap;
        this.state.zzaex ^= this.state.zzzr;
        this.state.zzadb = this.state.zzabl & ~this.state.zzzr;
        this.state.zzaew = this.state.zzabl & ~this.state.zzadb;
        this.state.zzaew |= this.state.zzaap;
        this.state.zzaew ^= this.state.zzadb;
        this.state.zzaew &= this.state.zzaah;
        this.state.zzaew ^= this.state.zzael;
        this.state.zzafg ^= this.state.zzaew;
        this.state.zzaca ^= this.state.zzadb;
        this.state.zzaca &= ~this.state.zzzz;
        this.state.zzaca ^= this.state.zzadi;
        this.state.zzaca = this.state.zzzj & ~this.state.zzaca;
        this.state.zzaca ^= this.state.zzacd;
        // zzaai changes here. The following steps derive combinations with zzzs and zzzc that the
        // zzaaa and zzzk groups read much later, and these fields keep those values until read
        // there.
        this.state.zzaai ^= this.state.zzaca;
        this.state.zzaca = this.state.zzaai & ~this.state.zzzs;
        this.state.zzacd = this.state.zzaai & ~this.state.zzaca;
        this.state.zzadi = this.state.zzzc | this.state.zzaai;
        this.state.zzaew = this.state.zzaai & this.state.zzzs;
        this.state.zzael = this.state.zzaew & this.state.zzzc;
        this.state.zzadl = this.state.zzzs | this.state.zzaai;
        this.state.zzads = this.state.zzzs & ~this.state.zzaai;
        this.state.zzacn = this.state.zzads | this.state.zzaai;
        this.state.zzafk = this.state.zzzs ^ this.state.zzaai;
        this.state.zzafd = this.state.zzzc | this.state.zzafk;
        // zzadb was narrowed to zzabl & ~zzzr above and regains the zzaap bits here before it goes
        // into zzzp.
        this.state.zzadb |= this.state.zzaap;
        this.state.zzzp ^= this.state.zzadb;
        this.state.zzaeo ^= this.state.zzzp;
        this.state.zzaeo &= this.state.zzzj;
        this.state.zzaeo ^= this.state.zzafg;
        this.state.zzaba ^= this.state.zzaeo;
        this.state.zzaeo = this.state.zzzr & this.state.zzabl;
        this.state.zzadj ^= this.state.zzaeo;
        this.state.zzadj |= this.state.zzaah;
        this.state.zzadj ^= this.state.zzaea;
        this.state.zzacs ^= this.state.zzadj;
        this.state.zzacs &= this.state.zzzj;
        this.state.zzacs ^= this.state.zzabv;
        // zzaae changes here. zzacs, zzabv, zzadj, zzaea, zzafg and zzzp keep forms of zzaae, zzzi
        // and zzaam for the zzaau and zzabk groups. The zzaea &= ~zzaam step leaves it equal to
        // zzafg, both being zzzi & ~zzaae & ~zzaam.
        this.state.zzaae ^= this.state.zzacs;
        this.state.zzacs = this.state.zzaae | this.state.zzzi;
        this.state.zzacs = this.state.zzaam & ~this.state.zzacs;
        this.state.zzabv = this.state.zzaae | this.state.zzaam;
        this.state.zzadj = this.state.zzaae | this.state.zzzi;
        this.state.zzaea = this.state.zzzi & ~this.state.zzaae;
        this.state.zzafg = this.state.zzaea & ~this.state.zzaam;
        this.state.zzaea &= ~this.state.zzaam;
        this.state.zzzp = this.state.zzzi & ~this.state.zzaae;
        this.state.zzaeo &= ~this.state.zzaap;
        this.state.zzadb = this.state.zzaeo & this.state.zzaah;
        this.state.zzadb ^= this.state.zzaei;
        this.state.zzabs ^= this.state.zzadb;
        this.state.zzabs = this.state.zzzj & ~this.state.zzabs;
        this.state.zzaeo = this.state.zzaah & ~this.state.zzaeo;
        this.state.zzaeo ^= this.state.zzaex;
        this.state.zzaff ^= this.state.zzaeo;
        this.state.zzabs ^= this.state.zzaff;
        this.state.zzabe ^= this.state.zzabs;
        this.state.zzabs = this.state.zzabe & ~this.state.zzzc;
        this.state.zzadn = this.state.zzaay & ~this.state.zzadn;
        this.state.zzadn ^= this.state.zzact;
        this.state.zzadf ^= this.state.zzadn;
        // zzzv changes here and seeds the group that follows, with zzzn, zzabh and zzaad as masks.
        // Its results go into zzadg, zzafh, zzaas and zzaao, and then into zzaaa.
        this.state.zzzv ^= this.state.zzadf;
        this.state.zzadf = this.state.zzzf & ~this.state.zzzv;
        this.state.zzadf ^= this.state.zzaeg;
        this.state.zzadf &= ~this.state.zzzn;
        this.state.zzafi |= this.state.zzzv;
        this.state.zzafi ^= this.state.zzacp;
        this.state.zzafi ^= this.state.zzzn;
        this.state.zzadn = this.state.zzacq & ~this.state.zzzv;
        this.state.zzadn ^= this.state.zzado;
        this.state.zzact = this.state.zzzv | this.state.zzacp;
        this.state.zzact ^= this.state.zzzf;
        this.state.zzadg ^= this.state.zzact;
        this.state.zzact = this.state.zzaal & ~this.state.zzzv;
        this.state.zzact ^= this.state.zzacq;
        this.state.zzact &= this.state.zzzn;
        this.state.zzaff = this.state.zzzv | this.state.zzaal;
        this.state.zzaff ^= this.state.zzacp;
        this.state.zzaff |= this.state.zzzn;
        this.state.zzaeo = this.state.zzzv | this.state.zzaal;
        this.state.zzaex = this.state.zzado ^ this.state.zzzv;
        this.state.zzaex = this.state.zzzn & ~this.state.zzaex;
        this.state.zzaex ^= this.state.zzaeo;
        this.state.zzaex |= this.state.zzabh;
        this.state.zzaeo = this.state.zzzf & ~this.state.zzzv;
        this.state.zzaeo |= this.state.zzzn;
        // (x & ~y) ^ x equals x & y, so zzadb ends as zzaeg & zzzv. For example, zzaeg=0111 and
        // zzzv=0101 give 0010 and then 0101.
        this.state.zzadb = this.state.zzaeg & ~this.state.zzzv;
        this.state.zzadb ^= this.state.zzaeg;
        this.state.zzady ^= this.state.zzadb;
        this.state.zzady |= this.state.zzabh;
        this.state.zzadf ^= this.state.zzadb;
        this.state.zzadf |= this.state.zzabh;
        this.state.zzact ^= this.state.zzadb;
        this.state.zzact &= ~this.state.zzabh;
        this.state.zzact ^= this.state.zzzv;
        // The mask by zzaad comes only after zzact has collected its zzadb, zzabh and zzzv inputs.
        // zzaex is masked the same way after zzadb is XORed in.
        this.state.zzact = this.state.zzaad & ~this.state.zzact;
        this.state.zzafh ^= this.state.zzadb;
        this.state.zzadb = this.state.zzzn | this.state.zzzv;
        this.state.zzaex ^= this.state.zzadb;
        this.state.zzaex = this.state.zzaad & ~this.state.zzaex;
        this.state.zzadb = this.state.zzado & ~this.state.zzzv;
        this.state.zzadb ^= this.state.zzaal;
        this.state.zzadb &= this.state.zzzn;
        this.state.zzadb ^= this.state.zzaal;
        this.state.zzadb |= this.state.zzabh;
        this.state.zzaei = this.state.zzzv | this.state.zzacp;
        this.state.zzaeg &= ~this.state.zzzv;
        this.state.zzaeg ^= this.state.zzacq;
        this.state.zzabz ^= this.state.zzaeg;
        this.state.zzabz &= ~this.state.zzabh;
        this.state.zzabz ^= this.state.zzafi;
        this.state.zzafi = this.state.zzadx & ~this.state.zzzv;
        this.state.zzafi ^= this.state.zzzf;
        this.state.zzafi &= this.state.zzzn;
        this.state.zzafi ^= this.state.zzaei;
        this.state.zzady ^= this.state.zzafi;
        this.state.zzado &= ~this.state.zzzv;
        this.state.zzado ^= this.state.zzacp;
        this.state.zzacp = this.state.zzzn & ~this.state.zzado;
        this.state.zzacp ^= this.state.zzadn;
        this.state.zzadb ^= this.state.zzacp;
        this.state.zzaex ^= this.state.zzadb;
        this.state.zzaas ^= this.state.zzaex;
        this.state.zzaeo ^= this.state.zzado;
        this.state.zzadf ^= this.state.zzaeo;
        this.state.zzact ^= this.state.zzadf;
        this.state.zzaao ^= this.state.zzact;
        this.state.zzafj |= this.state.zzzv;
        this.state.zzafj ^= this.state.zzadx;
        this.state.zzaff ^= this.state.zzafj;
        this.state.zzaff &= ~this.state.zzabh;
        this.state.zzaff ^= this.state.zzafh;
        this.state.zzaff = this.state.zzaad & ~this.state.zzaff;
        this.state.zzaff ^= this.state.zzady;
        // zzaaa changes here. The long group below computes many combinations of zzaaa with zzze,
        // zzaeh, zzaev and zzaai, and reuses zzacn, zzadb, zzadn, zzafi, zzado and zzaem as
        // scratch several times each.
        this.state.zzaaa ^= this.state.zzaff;
        this.state.zzaff = this.state.zzze | this.state.zzaaa;
        this.state.zzacr ^= this.state.zzaff;
        this.state.zzafe ^= this.state.zzacr;
        this.state.zzafe = this.state.zzaai & ~this.state.zzafe;
        this.state.zzaff |= this.state.zzaeh;
        this.state.zzaff |= this.state.zzaev;
        this.state.zzacn &= this.state.zzaaa;
        this.state.zzacn ^= this.state.zzaai;
        this.state.zzady = this.state.zzaeh | this.state.zzaaa;
        this.state.zzafh = this.state.zzaaa & this.state.zzads;
        // zzadx keeps the bits where zzze and zzaaa differ. zzact, zzadf, zzaeo and zzado all read
        // it right away.
        this.state.zzadx = this.state.zzze ^ this.state.zzaaa;
        this.state.zzact = this.state.zzaev | this.state.zzadx;
        this.state.zzadf = this.state.zzadx & ~this.state.zzaeh;
        this.state.zzadf ^= this.state.zzze;
        this.state.zzaeo = this.state.zzadx ^ this.state.zzaeh;
        this.state.zzado = this.state.zzadx & ~this.state.zzaeh;
        this.state.zzaex = this.state.zzaaa & this.state.zzaai;
        this.state.zzaex |= this.state.zzzc;
        this.state.zzaex ^= this.state.zzacn;
        this.state.zzacn = this.state.zzze & ~this.state.zzaaa;
        this.state.zzadb = this.state.zzacn & ~this.state.zzaeh;
        this.state.zzadb &= ~this.state.zzaev;
        this.state.zzaff ^= this.state.zzacn;
        this.state.zzaff = this.state.zzaai & ~this.state.zzaff;
        this.state.zzacp = this.state.zzacn | this.state.zzaaa;
        this.state.zzadn = this.state.zzacp ^ this.state.zzaeh;
        this.state.zzadb ^= this.state.zzadn;
        this.state.zzacn &= ~this.state.zzaev;
        this.state.zzacn ^= this.state.zzacr;
        this.state.zzacn &= this.state.zzaai;
        this.state.zzacn ^= this.state.zzadb;
        // zzadb is reused as zzaaa & zzze. zzacr, zzadn and the later OR with zzaev all start from
        // this value.
        this.state.zzadb = this.state.zzaaa & this.state.zzze;
        this.state.zzacr = this.state.zzadb & ~this.state.zzaev;
        this.state.zzacr ^= this.state.zzadf;
        this.state.zzacr = this.state.zzaai & ~this.state.zzacr;
        this.state.zzadn = this.state.zzadb & ~this.state.zzaeh;
        this.state.zzadn ^= this.state.zzadb;
        this.state.zzact ^= this.state.zzadn;
        this.state.zzact = this.state.zzaai & ~this.state.zzact;
        this.state.zzadn &= ~this.state.zzaev;
        this.state.zzadn ^= this.state.zzady;
        this.state.zzacr ^= this.state.zzadn;
        this.state.zzadb |= this.state.zzaev;
        this.state.zzadb ^= this.state.zzaeo;
        this.state.zzaff ^= this.state.zzadb;
        // zzadb is reused once more as zzafk ^ zzaaa and keeps that value for the zzaeo and zzaew
        // results built from zzaai and zzzc below.
        this.state.zzadb = this.state.zzafk ^ this.state.zzaaa;
        this.state.zzaeo = this.state.zzaaa & ~this.state.zzads;
        this.state.zzaeo ^= this.state.zzaew;
        this.state.zzadn = this.state.zzaaa & this.state.zzaew;
        this.state.zzafd ^= this.state.zzadn;
        this.state.zzadn = this.state.zzaaa & ~this.state.zzaeh;
        this.state.zzaem ^= this.state.zzaaa;
        this.state.zzady = this.state.zzaev & ~this.state.zzaem;
        this.state.zzady ^= this.state.zzadf;
        this.state.zzact ^= this.state.zzady;
        this.state.zzady = this.state.zzaaa & ~this.state.zzafk;
        this.state.zzady ^= this.state.zzafk;
        this.state.zzadl = this.state.zzaaa & ~this.state.zzadl;
        this.state.zzadl ^= this.state.zzads;
        // zzafi = zzaaa & ~zzadf equals zzaaa & zzze. For example, zzaaa=1110 and zzze=0110 give
        // zzadf=1000 and zzafi=0110.
        this.state.zzadf = this.state.zzaaa & ~this.state.zzze;
        this.state.zzafi = this.state.zzaaa & ~this.state.zzadf;
        this.state.zzaei = this.state.zzaeh | this.state.zzafi;
        this.state.zzaei ^= this.state.zzadx;
        this.state.zzaei &= ~this.state.zzaev;
        this.state.zzaei ^= this.state.zzaem;
        this.state.zzafe ^= this.state.zzaei;
        this.state.zzado ^= this.state.zzafi;
        this.state.zzadn ^= this.state.zzafi;
        this.state.zzafi = this.state.zzadf & ~this.state.zzaeh;
        this.state.zzafi ^= this.state.zzadf;
        this.state.zzaei = this.state.zzaai & ~this.state.zzafi;
        this.state.zzaem = this.state.zzaeh | this.state.zzadf;
        this.state.zzaem ^= this.state.zzadf;
        this.state.zzaem = this.state.zzaev & ~this.state.zzaem;
        this.state.zzaem ^= this.state.zzadx;
        this.state.zzaei ^= this.state.zzaem;
        this.state.zzaem = this.state.zzaev | this.state.zzadf;
        this.state.zzaem ^= this.state.zzadn;
        this.state.zzaem &= this.state.zzaai;
        this.state.zzaem ^= this.state.zzafi;
        this.state.zzadf |= this.state.zzaeh;
        this.state.zzadf ^= this.state.zzacp;
        this.state.zzadf |= this.state.zzaev;
        this.state.zzadf ^= this.state.zzado;
        this.state.zzadf ^= this.state.zzaai;
        // From here the zzaaa, zzaai and zzzc combinations fill zzado, zzacp, zzadl, zzacd, zzafh,
        // zzafk, zzaca, zzaeo, zzads and zzaew. These feed the zzzk group, either directly or
        // through values ANDed with zzzk, and none of them is written in between.
        this.state.zzado = this.state.zzaaa & ~this.state.zzaca;
        this.state.zzado ^= this.state.zzacd;
        this.state.zzacp = this.state.zzzc | this.state.zzado;
        this.state.zzacp ^= this.state.zzadl;
        this.state.zzado |= this.state.zzzc;
        this.state.zzado ^= this.state.zzaca;
        this.state.zzadl = this.state.zzaaa & ~this.state.zzaai;
        this.state.zzadl ^= this.state.zzads;
        this.state.zzadl |= this.state.zzzc;
        this.state.zzadl ^= this.state.zzaeo;
        this.state.zzacd = this.state.zzaaa & ~this.state.zzacd;
        this.state.zzacd ^= this.state.zzafk;
        this.state.zzacd |= this.state.zzzc;
        this.state.zzacd ^= this.state.zzafh;
        this.state.zzafh = this.state.zzaaa & ~this.state.zzaai;
        this.state.zzafh ^= this.state.zzaai;
        this.state.zzafk = this.state.zzafh & ~this.state.zzzc;
        this.state.zzafk ^= this.state.zzaaa;
        this.state.zzafh |= this.state.zzzc;
        this.state.zzaca &= this.state.zzaaa;
        this.state.zzaca ^= this.state.zzaai;
        this.state.zzafh ^= this.state.zzaca;
        this.state.zzaeo = this.state.zzzc | this.state.zzaca;
        this.state.zzaeo ^= this.state.zzadb;
        this.state.zzads = this.state.zzaaa & ~this.state.zzaai;
        this.state.zzads |= this.state.zzzc;
        this.state.zzads ^= this.state.zzady;
        this.state.zzaew &= this.state.zzaaa;
        this.state.zzaew ^= this.state.zzzs;
        this.state.zzaew &= this.state.zzzc;
        this.state.zzaew ^= this.state.zzadb;
        this.state.zzacl ^= this.state.zzafj;
        this.state.zzacl |= this.state.zzabh;
        this.state.zzacl ^= this.state.zzadg;
        this.state.zzacl &= this.state.zzaad;
        this.state.zzacl ^= this.state.zzabz;
        this.state.zzaau ^= this.state.zzacl;
        // zzacl and zzabz split zzaau and zzzi into opposite AND-NOT halves, which zzaae and zzaam
        // then filter.
        this.state.zzacl = this.state.zzaau & ~this.state.zzzi;
        this.state.zzabz = this.state.zzzi & ~this.state.zzaau;
        this.state.zzadg = this.state.zzabz & ~this.state.zzaae;
        this.state.zzadg ^= this.state.zzabz;
        this.state.zzadg &= ~this.state.zzaam;
        this.state.zzabz &= ~this.state.zzaae;
        this.state.zzabz ^= this.state.zzacl;
        // zzafj and zzabz end equal here, both zzabz & ~zzaam. zzafj is later extended by zzacl,
        // while zzabz takes zzadj.
        this.state.zzafj = this.state.zzabz & ~this.state.zzaam;
        this.state.zzabz &= ~this.state.zzaam;
        this.state.zzadb = this.state.zzaau ^ this.state.zzzi;
        this.state.zzady = this.state.zzadb & ~this.state.zzaae;
        this.state.zzafi = this.state.zzaau & this.state.zzzi;
        this.state.zzadn = this.state.zzzi & ~this.state.zzafi;
        this.state.zzabv ^= this.state.zzadn;
        this.state.zzadx = this.state.zzaae | this.state.zzadn;
        this.state.zzadx ^= this.state.zzacl;
        this.state.zzadx ^= this.state.zzaam;
        this.state.zzadj ^= this.state.zzadn;
        this.state.zzaeg = this.state.zzadj & ~this.state.zzaam;
        this.state.zzabz ^= this.state.zzadj;
        this.state.zzzp ^= this.state.zzafi;
        this.state.zzafg ^= this.state.zzzp;
        this.state.zzacq = this.state.zzafi & ~this.state.zzaae;
        this.state.zzacq &= ~this.state.zzaam;
        this.state.zzacq ^= this.state.zzadn;
        this.state.zzadn = this.state.zzaae | this.state.zzafi;
        this.state.zzabr = this.state.zzzi | this.state.zzaau;
        this.state.zzadm = this.state.zzabr & ~this.state.zzaae;
        this.state.zzadv = this.state.zzaae | this.state.zzabr;
        this.state.zzadv ^= this.state.zzabr;
        this.state.zzadv ^= this.state.zzaam;
        this.state.zzabj = this.state.zzaae | this.state.zzabr;
        this.state.zzabj ^= this.state.zzacl;
        this.state.zzabw ^= this.state.zzabj;
        this.state.zzabj = this.state.zzabr & ~this.state.zzaae;
        this.state.zzabj ^= this.state.zzafi;
        this.state.zzabj &= ~this.state.zzaam;
        this.state.zzacl = this.state.zzabr & ~this.state.zzzi;
        this.state.zzafj ^= this.state.zzacl;
        this.state.zzady ^= this.state.zzacl;
        this.state.zzaea ^= this.state.zzady;
        this.state.zzady = this.state.zzaam & ~this.state.zzady;
        this.state.zzady ^= this.state.zzadj;
        this.state.zzadj = this.state.zzaae | this.state.zzacl;
        this.state.zzadj ^= this.state.zzafi;
        this.state.zzaeg ^= this.state.zzadj;
        this.state.zzadm ^= this.state.zzacl;
        this.state.zzadm |= this.state.zzaam;
        this.state.zzadm ^= this.state.zzzp;
        this.state.zzabr |= this.state.zzaae;
        this.state.zzabr ^= this.state.zzadb;
        this.state.zzabj ^= this.state.zzabr;
        // zzaay changes in place using zzacc and zzabt, then feeds zzack, which is folded into
        // zzzd. zzzd then drives the next group together with zzzt, zzaab and zzaaj.
        this.state.zzaay &= this.state.zzacc;
        this.state.zzaay ^= this.state.zzabt;
        this.state.zzack |= this.state.zzaay;
        this.state.zzack ^= this.state.zzaed;
        this.state.zzzd ^= this.state.zzack;
        this.state.zzack = this.state.zzzt & this.state.zzzd;
        this.state.zzaed = this.state.zzzt & ~this.state.zzack;
        this.state.zzaed |= this.state.zzaab;
        this.state.zzaed &= this.state.zzaaj;
        this.state.zzabx ^= this.state.zzack;
        this.state.zzabx = this.state.zzaaj & ~this.state.zzabx;
        this.state.zzaef ^= this.state.zzabx;
        this.state.zzaef |= this.state.zzabn;
        this.state.zzabx = this.state.zzack & ~this.state.zzaab;
        this.state.zzabx ^= this.state.zzack;
        this.state.zzack = this.state.zzaaj & this.state.zzabx;
        this.state.zzabx = this.state.zzaaj & ~this.state.zzabx;
        // zzaay is reused for zzzd ^ zzzt. zzabt and zzacc start from the same zzaab | zzaay, and
        // XORing zzaay back leaves zzacc as zzaab & ~zzaay before the zzaaj mask.
        this.state.zzaay = this.state.zzzd ^ this.state.zzzt;
        this.state.zzabt = this.state.zzaab | this.state.zzaay;
        this.state.zzacc = this.state.zzaab | this.state.zzaay;
        this.state.zzacc ^= this.state.zzaay;
        this.state.zzacc = this.state.zzaaj & ~this.state.zzacc;
        this.state.zzabr = this.state.zzaay & ~this.state.zzaab;
        this.state.zzabr ^= this.state.zzaay;
        this.state.zzack ^= this.state.zzabr;
        this.state.zzaed ^= this.state.zzabr;
        this.state.zzacj ^= this.state.zzaay;
        this.state.zzacc ^= this.state.zzacj;
        this.state.zzacc |= this.state.zzzl;
        this.state.zzacc ^= this.state.zzaed;
        this.state.zzacc |= this.state.zzabn;
        this.state.zzaed = this.state.zzaaj & this.state.zzacj;
        this.state.zzacj &= ~this.state.zzaaj;
        this.state.zzaay |= this.state.zzaab;
        this.state.zzaay ^= this.state.zzzd;
        this.state.zzabr = this.state.zzzd & ~this.state.zzzt;
        this.state.zzabr ^= this.state.zzaab;
        this.state.zzacj ^= this.state.zzabr;
        this.state.zzadb = this.state.zzaab | this.state.zzzd;
        this.state.zzadb = this.state.zzaaj & ~this.state.zzadb;
        this.state.zzadb ^= this.state.zzaay;
        this.state.zzadb &= ~this.state.zzzl;
        this.state.zzaay = this.state.zzzd | this.state.zzzt;
        this.state.zzzp = this.state.zzaaj & this.state.zzaay;
        this.state.zzzp ^= this.state.zzabr;
        this.state.zzadb ^= this.state.zzzp;
        this.state.zzaay &= ~this.state.zzzt;
        this.state.zzaed ^= this.state.zzaay;
        this.state.zzaed |= this.state.zzzl;
        this.state.zzaed ^= this.state.zzack;
        this.state.zzaed &= this.state.zzabn;
        this.state.zzabp |= this.state.zzzd;
        this.state.zzabp ^= this.state.zzacv;
        // zzabk changes here. The next steps mostly AND zzabk or its complement into values built
        // in the zzaau group and fold the results into zzzf, zzzz and zzzh.
        this.state.zzabk ^= this.state.zzabp;
        this.state.zzabp = this.state.zzaao | this.state.zzabk;
        this.state.zzaea = this.state.zzabk & ~this.state.zzaea;
        this.state.zzaea ^= this.state.zzabz;
        this.state.zzabv &= this.state.zzabk;
        this.state.zzabv ^= this.state.zzadg;
        this.state.zzabv |= this.state.zzabc;
        this.state.zzadg = this.state.zzabk & ~this.state.zzzy;
        this.state.zzabz = this.state.zzzy | this.state.zzadg;
        this.state.zzacs = this.state.zzabk & ~this.state.zzacs;
        this.state.zzacs ^= this.state.zzaeg;
        this.state.zzadn = this.state.zzabk & ~this.state.zzadn;
        this.state.zzadn ^= this.state.zzafj;
        this.state.zzadn |= this.state.zzabc;
        this.state.zzafj = this.state.zzzy | this.state.zzabk;
        this.state.zzacq &= this.state.zzabk;
        this.state.zzacq ^= this.state.zzadx;
        this.state.zzabv ^= this.state.zzacq;
        // zzzf changes here after being read as a mask in many earlier steps, and those earlier
        // reads saw the old value.
        this.state.zzzf ^= this.state.zzabv;
        this.state.zzabj = this.state.zzabk & ~this.state.zzabj;
        this.state.zzabj ^= this.state.zzady;
        this.state.zzadn ^= this.state.zzabj;
        // zzadn takes zzzt here and is later the partner of zzacn and of zzaeg.
        this.state.zzadn ^= this.state.zzzt;
        this.state.zzabj = this.state.zzabk & this.state.zzzy;
        this.state.zzady = this.state.zzzy & ~this.state.zzabk;
        this.state.zzabv = this.state.zzaao & ~this.state.zzady;
        this.state.zzacq = this.state.zzzy & ~this.state.zzady;
        this.state.zzabw &= this.state.zzabk;
        this.state.zzabw ^= this.state.zzadv;
        this.state.zzabw |= this.state.zzabc;
        this.state.zzabw ^= this.state.zzacs;
        this.state.zzzz ^= this.state.zzabw;
        this.state.zzafg &= this.state.zzabk;
        this.state.zzafg ^= this.state.zzadm;
        this.state.zzafg &= ~this.state.zzabc;
        this.state.zzafg ^= this.state.zzaea;
        this.state.zzzh ^= this.state.zzafg;
        this.state.zzafg = this.state.zzabk ^ this.state.zzzy;
        this.state.zzadz |= this.state.zzzd;
        this.state.zzadz ^= this.state.zzace;
        this.state.zzzm ^= this.state.zzadz;
        this.state.zzadz = this.state.zzzd & ~this.state.zzaab;
        this.state.zzadz ^= this.state.zzzt;
        this.state.zzabx ^= this.state.zzadz;
        this.state.zzadz = this.state.zzaab | this.state.zzzd;
        this.state.zzadz ^= this.state.zzzd;
        this.state.zzace = this.state.zzaaj & ~this.state.zzadz;
        this.state.zzace ^= this.state.zzabt;
        this.state.zzace |= this.state.zzzl;
        this.state.zzaej |= this.state.zzzd;
        this.state.zzaej ^= this.state.zzaey;
        // zzzk changes here and becomes the shared AND mask for values prepared in the zzaai and
        // zzaaa groups. These are then combined with zzabm and folded into zzaar, zzaad, zzaah and
        // zzaci.
        this.state.zzzk ^= this.state.zzaej;
        this.state.zzaex &= this.state.zzzk;
        this.state.zzaex ^= this.state.zzado;
        this.state.zzaex &= this.state.zzabm;
        this.state.zzafd &= this.state.zzzk;
        this.state.zzafd ^= this.state.zzacd;
        this.state.zzafd |= this.state.zzabm;
        this.state.zzaca &= this.state.zzzk;
        this.state.zzaca ^= this.state.zzael;
        this.state.zzaca |= this.state.zzabm;
        this.state.zzads &= this.state.zzzk;
        this.state.zzads ^= this.state.zzacp;
        this.state.zzads &= ~this.state.zzabm;
        this.state.zzafh &= this.state.zzzk;
        this.state.zzafh ^= this.state.zzadl;
        this.state.zzaca ^= this.state.zzafh;
        this.state.zzaar ^= this.state.zzaca;
        this.state.zzafk = this.state.zzzk & ~this.state.zzafk;
        this.state.zzafk ^= this.state.zzaeo;
        this.state.zzafd ^= this.state.zzafk;
        this.state.zzaad ^= this.state.zzafd;
        // zzafd, zzaeo, zzaca and zzafh are reused for forms of zzzh and the new zzaad. (zzzh &
        // ~zzaad) ^ zzzh leaves zzafd as zzzh & zzaad.
        this.state.zzafd = this.state.zzzh & ~this.state.zzaad;
        this.state.zzafd ^= this.state.zzzh;
        this.state.zzaeo = this.state.zzaad | this.state.zzzh;
        this.state.zzaca = this.state.zzzh ^ this.state.zzaad;
        this.state.zzafh = this.state.zzzh & ~this.state.zzaad;
        this.state.zzaex ^= this.state.zzafk;
        this.state.zzaah ^= this.state.zzaex;
        this.state.zzadi &= this.state.zzzk;
        this.state.zzadi ^= this.state.zzaew;
        this.state.zzads ^= this.state.zzadi;
        this.state.zzaci ^= this.state.zzads;
        this.state.zzads = this.state.zzzh | this.state.zzaci;
        this.state.zzadi = this.state.zzzh & ~this.state.zzaci;
        this.state.zzabo &= ~this.state.zzzd;
        this.state.zzabo ^= this.state.zzaer;
        // zzabi changes here. The next lines derive combinations of zzabi, zzaak, zzaas and zzaba
        // that the zzaac group reads.
        this.state.zzabi ^= this.state.zzabo;
        this.state.zzabo = this.state.zzaas & this.state.zzabi;
        this.state.zzaer = this.state.zzaak ^ this.state.zzabi;
        this.state.zzaew = this.state.zzaas & this.state.zzaer;
        this.state.zzaex = this.state.zzaak & ~this.state.zzabi;
        this.state.zzafk = this.state.zzabi | this.state.zzaex;
        this.state.zzadl = this.state.zzaak | this.state.zzabi;
        this.state.zzacp = this.state.zzabi & ~this.state.zzaak;
        // zzabi & ~(zzabi & ~zzaak) is zzabi & zzaak. For example, zzabi=1100 and zzaak=0110 give
        // zzacp=1000 and zzael=0100.
        this.state.zzael = this.state.zzabi & ~this.state.zzacp;
        this.state.zzacd = this.state.zzaba & ~this.state.zzacp;
        this.state.zzado = this.state.zzzd & ~this.state.zzaab;
        this.state.zzaej = this.state.zzado & ~this.state.zzaaj;
        this.state.zzaej |= this.state.zzzl;
        this.state.zzaej ^= this.state.zzacj;
        this.state.zzaef ^= this.state.zzaej;
        // zzaaq changes here and masks zzaem, zzacn, zzact and zzacr in turn. zzaem, zzact and
        // zzacr are then folded into zzzr, zzaan and zzzv, each already changed once earlier in
        // this call, while zzacn stays as a result.
        this.state.zzaaq ^= this.state.zzaef;
        this.state.zzaem = this.state.zzaaq & ~this.state.zzaem;
        this.state.zzaem ^= this.state.zzaei;
        this.state.zzzr ^= this.state.zzaem;
        this.state.zzaem = this.state.zzzr & ~this.state.zzzz;
        this.state.zzaei = this.state.zzaah | this.state.zzzr;
        this.state.zzaef = this.state.zzzr & this.state.zzzz;
        this.state.zzacn = this.state.zzaaq & ~this.state.zzacn;
        this.state.zzacn ^= this.state.zzafe;
        this.state.zzacn ^= this.state.zzzd;
        this.state.zzafe = this.state.zzacn & this.state.zzadn;
        this.state.zzact = this.state.zzaaq & ~this.state.zzact;
        this.state.zzact ^= this.state.zzadf;
        this.state.zzaan ^= this.state.zzact;
        this.state.zzact = this.state.zzaan & ~this.state.zzzh;
        this.state.zzadf = this.state.zzzh | this.state.zzaan;
        this.state.zzacr &= this.state.zzaaq;
        this.state.zzacr ^= this.state.zzaff;
        this.state.zzzv ^= this.state.zzacr;
        this.state.zzacr = this.state.zzzv & ~this.state.zzaad;
        this.state.zzaff = this.state.zzaad | this.state.zzzv;
        this.state.zzado &= this.state.zzaaj;
        this.state.zzado ^= this.state.zzadz;
        this.state.zzado |= this.state.zzzl;
        this.state.zzado ^= this.state.zzabx;
        this.state.zzaed ^= this.state.zzado;
        // zzaac changes here and is the main input of the long group that follows, together with
        // zzaak, zzabi, zzaas, zzaba, zzze and zzaeh.
        this.state.zzaac ^= this.state.zzaed;
        this.state.zzaed = this.state.zzaac & ~this.state.zzadl;
        this.state.zzaed &= this.state.zzaas;
        this.state.zzabx = this.state.zzaac & ~this.state.zzabi;
        this.state.zzabx |= this.state.zzaas;
        this.state.zzadl ^= this.state.zzaac;
        this.state.zzaed ^= this.state.zzadl;
        this.state.zzadz = this.state.zzaac & this.state.zzaak;
        this.state.zzadz ^= this.state.zzabi;
        this.state.zzadz &= this.state.zzaas;
        this.state.zzaej = this.state.zzaac & ~this.state.zzacp;
        this.state.zzaej ^= this.state.zzaex;
        this.state.zzacj = this.state.zzaas & this.state.zzaej;
        this.state.zzacj ^= this.state.zzael;
        this.state.zzaey = this.state.zzaac & this.state.zzafk;
        this.state.zzaey ^= this.state.zzaak;
        this.state.zzabo ^= this.state.zzaey;
        this.state.zzabo &= this.state.zzaba;
        this.state.zzaey = this.state.zzaeh | this.state.zzaac;
        this.state.zzabt = this.state.zzze | this.state.zzaey;
        // zzabt copies zzaey | zzze before zzaey itself is ORed with zzze and XORed with zzaac,
        // which leaves (zzaeh | zzze) & ~zzaac. For example, zzaeh=0001, zzaac=0110 and zzze=1000
        // give 1111 and then 1001.
        this.state.zzaey |= this.state.zzze;
        this.state.zzaey ^= this.state.zzaac;
        this.state.zzaea = this.state.zzaac & ~this.state.zzaak;
        this.state.zzaea ^= this.state.zzaer;
        this.state.zzadm = this.state.zzaas & this.state.zzaea;
        this.state.zzaea &= ~this.state.zzaas;
        this.state.zzabw = this.state.zzaac & ~this.state.zzael;
        this.state.zzabw ^= this.state.zzabi;
        this.state.zzacs = this.state.zzaac & this.state.zzaeh;
        this.state.zzadv = this.state.zzacs & ~this.state.zzaak;
        this.state.zzadv ^= this.state.zzadq;
        this.state.zzadv &= ~this.state.zzadd;
        this.state.zzadx = this.state.zzacs & ~this.state.zzze;
        this.state.zzaeg = this.state.zzacs ^ this.state.zzze;
        this.state.zzaeg |= this.state.zzaak;
        this.state.zzaeg ^= this.state.zzacs;
        this.state.zzaeg |= this.state.zzadd;
        this.state.zzacv = this.state.zzaac & ~this.state.zzacp;
        this.state.zzacv ^= this.state.zzacp;
        this.state.zzacv &= ~this.state.zzaas;
        this.state.zzacv ^= this.state.zzaej;
        this.state.zzacd ^= this.state.zzacv;
        this.state.zzacv = this.state.zzaeh ^ this.state.zzaac;
        this.state.zzabt ^= this.state.zzacv;
        this.state.zzaej = this.state.zzaak & this.state.zzabt;
        this.state.zzaej |= this.state.zzadd;
        this.state.zzabt = this.state.zzaak & ~this.state.zzabt;
        this.state.zzack = this.state.zzze | this.state.zzacv;
        this.state.zzaay = this.state.zzack | this.state.zzaak;
        this.state.zzaay ^= this.state.zzaey;
        this.state.zzaeg ^= this.state.zzaay;
        this.state.zzaeg &= this.state.zzzm;
        this.state.zzack &= ~this.state.zzaak;
        this.state.zzaay = this.state.zzaac & ~this.state.zzaeh;
        this.state.zzacu ^= this.state.zzaay;
        this.state.zzacu &= ~this.state.zzadd;
        this.state.zzaey = this.state.zzaay ^ this.state.zzze;
        this.state.zzaay = this.state.zzaac & ~this.state.zzaay;
        this.state.zzaay |= this.state.zzze;
        this.state.zzaay ^= this.state.zzacs;
        this.state.zzaay = this.state.zzaak & ~this.state.zzaay;
        this.state.zzaay ^= this.state.zzacv;
        this.state.zzzp = this.state.zzaac & this.state.zzacp;
        this.state.zzzp ^= this.state.zzacp;
        this.state.zzzp = this.state.zzaas & ~this.state.zzzp;
        this.state.zzzp ^= this.state.zzadl;
        this.state.zzabo ^= this.state.zzzp;
        this.state.zzzp = this.state.zzaac & ~this.state.zzaak;
        this.state.zzzp ^= this.state.zzabi;
        this.state.zzaea ^= this.state.zzzp;
        this.state.zzaea = this.state.zzaba & ~this.state.zzaea;
        this.state.zzadl = this.state.zzaas & ~this.state.zzzp;
        this.state.zzadl ^= this.state.zzabw;
        this.state.zzadl &= this.state.zzaba;
        // (a & ~b) ^ b equals a | b, so zzabw briefly holds zzaac | zzaer. It is XORed into zzaew
        // and then narrowed to zzaas & ~that value.
        this.state.zzabw = this.state.zzaac & ~this.state.zzaer;
        this.state.zzabw ^= this.state.zzaer;
        this.state.zzaew ^= this.state.zzabw;
        this.state.zzaew = this.state.zzaba & ~this.state.zzaew;
        this.state.zzaew ^= this.state.zzacj;
        this.state.zzaew |= this.state.zzzg;
        this.state.zzabw = this.state.zzaas & ~this.state.zzabw;
        this.state.zzacj = this.state.zzaac & ~this.state.zzaex;
        this.state.zzacj ^= this.state.zzaer;
        this.state.zzacj |= this.state.zzaas;
        this.state.zzacj ^= this.state.zzzp;
        this.state.zzadl ^= this.state.zzacj;
        this.state.zzaew ^= this.state.zzadl;
        // zzzj changes a second time. zzaei, prepared as zzaah | zzzr, is narrowed by the new zzzj
        // right after.
        this.state.zzzj ^= this.state.zzaew;
        this.state.zzaei &= this.state.zzzj;
        this.state.zzaew = this.state.zzaac & ~this.state.zzaak;
        this.state.zzaew ^= this.state.zzael;
        this.state.zzael = this.state.zzaas & ~this.state.zzaew;
        this.state.zzael ^= this.state.zzaew;
        this.state.zzaew = this.state.zzaac & this.state.zzabi;
        this.state.zzaew ^= this.state.zzaer;
        this.state.zzaer = this.state.zzaas & this.state.zzaew;
        this.state.zzaer ^= this.state.zzaak;
        this.state.zzaer &= this.state.zzaba;
        this.state.zzaer ^= this.state.zzadz;
        this.state.zzaer |= this.state.zzzg;
        this.state.zzabx ^= this.state.zzaew;
        this.state.zzaea ^= this.state.zzabx;
        this.state.zzaer ^= this.state.zzaea;
        // zzzx changes a second time. The following group rebuilds combinations of zzzx, zzaan,
        // zzzh and zzaci and updates zzadf, zzabx, zzacj, zzadi and zzads with them.
        this.state.zzzx ^= this.state.zzaer;
        // zzaan & ~(zzaan & ~zzzx) is zzaan & zzzx, so zzaea briefly holds the common bits of
        // zzaan and zzzx.
        this.state.zzaer = this.state.zzaan & ~this.state.zzzx;
        this.state.zzaea = this.state.zzaan & ~this.state.zzaer;
        this.state.zzadf ^= this.state.zzaer;
        this.state.zzadf &= ~this.state.zzaci;
        this.state.zzadf ^= this.state.zzzx;
        this.state.zzabx = this.state.zzzh | this.state.zzaer;
        this.state.zzabx ^= this.state.zzaan;
        this.state.zzabx |= this.state.zzaci;
        this.state.zzaew = this.state.zzzh | this.state.zzaer;
        this.state.zzadz = this.state.zzaer & ~this.state.zzzh;
        this.state.zzadl = this.state.zzzx & ~this.state.zzaan;
        this.state.zzacj = this.state.zzzh | this.state.zzadl;
        this.state.zzzp = this.state.zzzh | this.state.zzadl;
        this.state.zzzp ^= this.state.zzaea;
        this.state.zzaea = this.state.zzaan | this.state.zzadl;
        this.state.zzacj ^= this.state.zzaea;
        this.state.zzacj |= this.state.zzaci;
        this.state.zzaea &= ~this.state.zzzh;
        this.state.zzaea ^= this.state.zzzx;
        this.state.zzacj ^= this.state.zzaea;
        this.state.zzadl &= ~this.state.zzzh;
        this.state.zzadl ^= this.state.zzaer;
        this.state.zzadi ^= this.state.zzadl;
        this.state.zzadl = this.state.zzaan | this.state.zzzx;
        this.state.zzact ^= this.state.zzadl;
        this.state.zzadl = this.state.zzaci & ~this.state.zzact;
        this.state.zzadl ^= this.state.zzzx;
        this.state.zzabx ^= this.state.zzact;
        this.state.zzact = this.state.zzzx ^ this.state.zzzh;
        this.state.zzaer = this.state.zzact | this.state.zzaci;
        this.state.zzaer ^= this.state.zzadz;
        this.state.zzact |= this.state.zzaci;
        this.state.zzact ^= this.state.zzzp;
        this.state.zzzp = this.state.zzzx ^ this.state.zzaan;
        this.state.zzaew ^= this.state.zzzp;
        this.state.zzads ^= this.state.zzaew;
        this.state.zzaew = this.state.zzaac & this.state.zzafk;
        this.state.zzabw ^= this.state.zzaew;
        this.state.zzabw &= this.state.zzaba;
        this.state.zzabw ^= this.state.zzaed;
        this.state.zzabw &= ~this.state.zzzg;
        this.state.zzabw ^= this.state.zzacd;
        // zzabh changes a second time, and the pairs computed next read the new value. zzabw and
        // zzacd hold the same zzabh & ~zzaar, while zzaed, zzaew and zzaea all hold zzabh & zzaar.
        this.state.zzabh ^= this.state.zzabw;
        this.state.zzabw = this.state.zzabh & ~this.state.zzaar;
        this.state.zzacd = this.state.zzabh & ~this.state.zzaar;
        this.state.zzaed = this.state.zzabh & this.state.zzaar;
        this.state.zzaew = this.state.zzabh & this.state.zzaar;
        this.state.zzzp = this.state.zzabh & this.state.zzzf;
        this.state.zzadz = this.state.zzaar ^ this.state.zzabh;
        this.state.zzadz &= this.state.zzzf;
        this.state.zzaea = this.state.zzabh & this.state.zzaar;
        this.state.zzafk &= this.state.zzaac;
        this.state.zzafk ^= this.state.zzaex;
        this.state.zzadm ^= this.state.zzafk;
        this.state.zzadm = this.state.zzaba & ~this.state.zzadm;
        this.state.zzadm ^= this.state.zzael;
        this.state.zzadm &= ~this.state.zzzg;
        this.state.zzadm ^= this.state.zzabo;
        this.state.zzaax ^= this.state.zzadm;
        // zzadm is reused as zzaeh & ~zzaac and keeps that value through the rest of the method.
        // zzabo, zzaen, zzadx and the final zzabr read it.
        this.state.zzadm = this.state.zzaeh & ~this.state.zzaac;
        this.state.zzabo = this.state.zzadm | this.state.zzaac;
        this.state.zzael = this.state.zzabo & ~this.state.zzze;
        this.state.zzael ^= this.state.zzaeh;
        this.state.zzack ^= this.state.zzael;
        this.state.zzaej ^= this.state.zzack;
        this.state.zzaeg ^= this.state.zzaej;
        // zzaeg takes zzaab last. zzaej, zzack, zzafk and zzaex then hold OR and AND-NOT forms of
        // zzaeg and zzadn, and the method leaves them with those values.
        this.state.zzaeg ^= this.state.zzaab;
        this.state.zzaej = this.state.zzadn | this.state.zzaeg;
        this.state.zzack = this.state.zzaeg & ~this.state.zzadn;
        this.state.zzafk = this.state.zzadn | this.state.zzaeg;
        this.state.zzaex = this.state.zzaeg & ~this.state.zzadn;
        this.state.zzabt ^= this.state.zzael;
        this.state.zzabo &= ~this.state.zzze;
        this.state.zzabo &= ~this.state.zzaak;
        this.state.zzabo ^= this.state.zzadx;
        this.state.zzabo = this.state.zzzm & ~this.state.zzabo;
        this.state.zzaen ^= this.state.zzadm;
        this.state.zzaen |= this.state.zzaak;
        this.state.zzaen ^= this.state.zzze;
        this.state.zzaen |= this.state.zzadd;
        this.state.zzadx = this.state.zzze | this.state.zzadm;
        this.state.zzadx ^= this.state.zzaeh;
        this.state.zzacp = this.state.zzaak & this.state.zzadx;
        this.state.zzacp ^= this.state.zzaey;
        this.state.zzacp &= ~this.state.zzadd;
        this.state.zzacp ^= this.state.zzaay;
        this.state.zzadx &= ~this.state.zzaak;
        this.state.zzadx ^= this.state.zzacv;
        this.state.zzaen ^= this.state.zzadx;
        this.state.zzadx = this.state.zzadm & ~this.state.zzze;
        this.state.zzadx ^= this.state.zzadm;
        this.state.zzadx &= this.state.zzaak;
        this.state.zzadx ^= this.state.zzadq;
        this.state.zzadv ^= this.state.zzadx;
        // zzadv is narrowed by zzzm and combined with zzacp before it goes into zzaap, which
        // changes here.
        this.state.zzadv = this.state.zzzm & ~this.state.zzadv;
        this.state.zzadv ^= this.state.zzacp;
        this.state.zzaap ^= this.state.zzadv;
        // The last group keeps forms of the new zzaap and zzaah. zzadv and zzadx both hold zzaap &
        // ~zzaah, zzadq and zzaay both hold zzaap & zzaah, and zzacp holds their XOR. These stay
        // in the state for the next call.
        this.state.zzadv = this.state.zzaap & ~this.state.zzaah;
        this.state.zzacp = this.state.zzaah ^ this.state.zzaap;
        this.state.zzadx = this.state.zzaap & ~this.state.zzaah;
        this.state.zzadq = this.state.zzaap & this.state.zzaah;
        this.state.zzaay = this.state.zzaap & this.state.zzaah;
        // zzabr ends as (zzze | zzadm) ^ zzacv, where zzadm is zzaeh & ~zzaac and zzacv is zzaeh ^
        // zzaac from the zzaac group.
        this.state.zzabr = this.state.zzze | this.state.zzadm;
        this.state.zzabr ^= this.state.zzacv;
    }
}
